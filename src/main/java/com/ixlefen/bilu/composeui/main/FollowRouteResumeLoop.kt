/*
 * Calls the current value of the resume callback state right away and then every ten seconds,
 * which picks up any replaced callback, until the scope is cancelled.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.followRouteResumeLoop(currentOnResume: State<() -> Unit>) {
    while (isActive) {
        currentOnResume.value.invoke()
        delay(10_000L)
    }
}
