/*
 * Counts timeLeft down by one each second until it is no longer positive, then calls refresh once;
 * a start of zero refreshes at once.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

private suspend fun countdownLoop(refresh: () -> Unit, timeLeft: MutableIntState) {
    while (timeLeft.intValue > 0) {
        delay(1000L)
        timeLeft.intValue--
    }
    refresh()
}
