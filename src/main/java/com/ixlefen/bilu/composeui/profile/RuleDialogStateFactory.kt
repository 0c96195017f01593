package com.ixlefen.bilu.composeui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each invoke creates a new MutableState starting at false, so every caller gets its own flag.
 */
private object RuleDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
