/*
 * A singleton string callback that ignores its argument and returns immediately.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoopFifth : (String) -> Unit {
    override fun invoke(value: String) {}
}
