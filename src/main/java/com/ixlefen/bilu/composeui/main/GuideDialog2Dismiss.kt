/*
 * Function object whose every call just forwards to the wrapped dismiss callback.
 */
package com.ixlefen.bilu.composeui.main

internal class GuideDialog2Dismiss(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
