package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ProductScreenPullRefresh(
    private val refreshingState: MutableState<Boolean>,
) {
    // Clears the refreshing flag after a fixed delay
    suspend operator fun CoroutineScope.invoke() {
        // Waits one second (1000 ms) without blocking the thread. If the scope is cancelled first,
        // the flag is never cleared here.
        delay(1000)
        refreshingState.value = false
    }
}
