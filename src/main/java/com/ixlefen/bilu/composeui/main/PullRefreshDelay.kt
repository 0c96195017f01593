package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PullRefreshDelay(private val refreshingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    // Keeps the refresh indicator visible for one second before clearing it
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        // Reached only if the one-second delay is not cancelled first.
        refreshingState.value = false
    }
}
