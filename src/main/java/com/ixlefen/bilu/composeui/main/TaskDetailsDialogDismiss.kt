/*
 * Wraps a dismiss callback as a no-argument function that forwards each invocation to it
 * unchanged.
 */
package com.ixlefen.bilu.composeui.main

class TaskDetailsDialogDismiss(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
    }
}
