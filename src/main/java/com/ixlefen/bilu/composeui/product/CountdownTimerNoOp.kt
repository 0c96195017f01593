/*
 * A private singleton callback with no arguments that does nothing when invoked.
 */
package com.ixlefen.bilu.composeui.product

private object CountdownTimerNoOp : () -> Unit {
    override fun invoke() {}
}
