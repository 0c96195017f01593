/*
 * A shared zero-argument callback whose invocation has no effect at all.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoop : () -> Unit {
    override fun invoke() {}
}
