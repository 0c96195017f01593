/*
 * Callback object that forwards each invocation to the wrapped onDismiss function.
 */
package com.ixlefen.bilu.composeui.profile

internal class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
