/*
 * Reports whether the device's default network can reach the internet, and which transport it
 * uses, from ConnectivityManager. Every query re-reads the active network's capabilities instead
 * of caching them. isOnline wraps a default-network callback in a cold callbackFlow: each
 * collector registers its own callback and sends the current state first. Each callback event then
 * re-reads that state, and the callback is unregistered when collection ends. Repeated values are
 * dropped, and a slow collector sees only the latest one.
 */
package com.ixlefen.bilu.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import javax.inject.Inject

/**
 * NetworkMonitor on the system's ConnectivityManager: online while the default network can reach
 * the internet.
 */
class ConnectivityManagerNetworkMonitor @Inject constructor(
    @ApplicationContext private val context: Context,
) : NetworkMonitor {

    /**
     * Looked up on every access; when the service is missing, every property below reads as
     * offline.
     */
    private val connectivityManager: ConnectivityManager?
        get() = context.getSystemService(ConnectivityManager::class.java)

    private val activeCapabilities: NetworkCapabilities?
        get() = connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }

    /**
     * False when there is no manager, no active network or no INTERNET capability.
     */
    override val isCurrentlyConnected: Boolean
        get() = activeCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * The transport of the default network (NetworkCapabilities.TRANSPORT_*), null when offline.
     */
    override val currentNetWorkType: Int?
        get() = activeCapabilities?.let { capabilities ->
            listOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET,
            ).firstOrNull(capabilities::hasTransport)
        }

    override val isOnline: Flow<Boolean> = callbackFlow {
        // Every event ignores its own arguments and re-reads the active network, so all paths
        // report the same property.
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(isCurrentlyConnected)
            }

            override fun onLost(network: Network) {
                trySend(isCurrentlyConnected)
            }

            // INTERNET can appear or vanish on a network that stays up, so capability changes also
            // trigger a re-check.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                trySend(isCurrentlyConnected)
            }
        }
        // Captured once so that the same manager both registers and unregisters the callback.
        val manager = connectivityManager
        manager?.registerDefaultNetworkCallback(callback)
        // Sends the state at collection start, so a collector gets a value without waiting for an
        // event.
        trySend(isCurrentlyConnected)
        // Keeps the flow open until the collector cancels, then removes the callback.
        awaitClose { manager?.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().conflate()
}
