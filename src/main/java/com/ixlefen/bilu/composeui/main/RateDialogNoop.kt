/*
 * Provides a shared callback object that does nothing when invoked.
 */
package com.ixlefen.bilu.composeui.main

/** 空回调。 */
internal object RateDialogNoop : () -> Unit {
    override fun invoke() {}
}
