/*
 * A zero-argument singleton callback that performs no work when invoked.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoopFourth : () -> Unit {
    override fun invoke() {}
}
