/*
 * Wraps a dismiss lambda as a callable object, forwarding each invocation to it.
 */
package com.ixlefen.bilu.composeui.main

internal class TaskRuleDialogDismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
