/*
 * Sets the shared dialog flag to false when invoked, with no other effect.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState

internal class UpgradeDialogCloseAction(
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
    }
}
