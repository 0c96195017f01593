/*
 * Creates a new Boolean state, not remembered, set to false on every call.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowRuleDialogState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
