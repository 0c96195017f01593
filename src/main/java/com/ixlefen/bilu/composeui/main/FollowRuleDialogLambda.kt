/*
 * Wraps a dismiss action as a no-argument callback that simply forwards to it.
 */
package com.ixlefen.bilu.composeui.main

class FollowRuleDialogLambda(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
