/*
 * Supplies a fresh Compose text state holder, starting as an empty string, on every invocation, so
 * callers never share one instance.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object OrderDetailRouteRecommendContentInit : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
