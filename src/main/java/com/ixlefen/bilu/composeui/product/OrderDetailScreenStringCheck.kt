/*
 * Accepts any string and does nothing, acting as an empty callback.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenStringCheck : (String) -> Unit {
    override fun invoke(it: String) {}
}
