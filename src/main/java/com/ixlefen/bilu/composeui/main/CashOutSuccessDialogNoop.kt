/*
 * Supplies a shared callback object that does nothing when invoked.
 */
package com.ixlefen.bilu.composeui.main

/** 空回调。 */
internal object CashOutSuccessDialogNoop : () -> Unit {
    override fun invoke() {}
}
