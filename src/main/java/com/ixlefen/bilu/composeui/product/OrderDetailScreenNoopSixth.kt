/*
 * Zero-argument singleton callback; invoking it has no effect on anything.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoopSixth : () -> Unit {
    override fun invoke() {}
}
