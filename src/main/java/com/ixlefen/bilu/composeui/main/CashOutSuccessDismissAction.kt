/*
 * Runs the given dismiss callback first, then sets the shared dialog flag to false.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState

internal class CashOutSuccessDismissAction(
    private val onDismiss: () -> Unit,
    private val showDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onDismiss()
        showDialog.value = false
    }
}
