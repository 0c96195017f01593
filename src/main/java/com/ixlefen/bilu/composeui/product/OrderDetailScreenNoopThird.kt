/*
 * A zero-argument callback object with an empty body, returning Unit.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoopThird : () -> Unit {
    override fun invoke() {}
}
