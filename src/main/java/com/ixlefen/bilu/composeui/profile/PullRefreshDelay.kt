/*
 * Suspends for one second, then calls setRefreshing with the given state and false.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun pullRefreshDelay(refreshing: MutableState<Boolean>) {
    delay(1000L)
    setRefreshing(refreshing, false)
}
