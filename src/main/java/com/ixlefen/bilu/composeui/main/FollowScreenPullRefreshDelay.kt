/*
 * Suspends for one second, then sets the given refreshing state false; cancelling the caller
 * during the delay skips the reset.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun pullRefreshDelay(refreshing: MutableState<Boolean>) {
    delay(1000)
    refreshing.value = false
}
