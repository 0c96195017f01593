/*
 * Factory that returns a new Compose Boolean state, starting false, on each call, so callers never
 * share one.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainRouteGuide3State : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
