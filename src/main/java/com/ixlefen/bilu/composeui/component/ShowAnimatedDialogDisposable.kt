/*
 * Returned from a DisposableEffect, so leaving composition or changing keys resets the dialog flag
 * to false.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ShowAnimatedDialogDisposable(
    private val showAnimatedDialog: MutableState<Boolean>
) : DisposableEffectResult {

    override fun dispose() {
        showAnimatedDialog.value = false
    }
}
