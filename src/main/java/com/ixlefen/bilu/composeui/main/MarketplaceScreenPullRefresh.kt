/*
 * Suspends for one second, then sets the shared refreshing flag to false, so it must run inside a
 * coroutine.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun marketplaceScreenPullRefresh(
    refreshing: MutableState<Boolean>
) {
    delay(1_000L)

    refreshing.value = false
}
