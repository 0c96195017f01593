/*
 * Makes ConnectivityManagerNetworkMonitor the NetworkMonitor that injected code sees; Dagger must
 * build it by other means, because a @Binds method has no body.
 */
package com.ixlefen.bilu.di

import com.ixlefen.bilu.util.ConnectivityManagerNetworkMonitor
import com.ixlefen.bilu.util.NetworkMonitor
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
interface NetMonitorModule {

    @Binds
    fun bindsNetworkMonitor(
        networkMonitor: ConnectivityManagerNetworkMonitor,
    ): NetworkMonitor
}
