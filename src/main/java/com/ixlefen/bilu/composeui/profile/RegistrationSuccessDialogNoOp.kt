/*
 * Zero-argument callback returning Unit without doing anything, visible only in this file.
 */
package com.ixlefen.bilu.composeui.profile

private object RegistrationSuccessDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
