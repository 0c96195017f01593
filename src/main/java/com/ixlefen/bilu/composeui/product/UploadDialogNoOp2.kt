/*
 * Another callback object that does nothing, usable wherever a () -> Unit is expected.
 */
package com.ixlefen.bilu.composeui.product

internal object UploadDialogNoOp2 : () -> Unit {
    override fun invoke() {}

}
