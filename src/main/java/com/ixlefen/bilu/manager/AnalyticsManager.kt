package com.ixlefen.bilu.manager

import android.util.Log

/**
 * The app's event log: each user action the screens report is written to the system log under
 * TAG, with the time it happened.
 */
object AnalyticsManager {

    const val TAG = "AnalyticsManager"

    fun logEvent(event: String) {
        Log.i(TAG, "${System.currentTimeMillis()} $event")
    }
}
