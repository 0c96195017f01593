/*
 * A private singleton callback that takes a String and ignores it.
 */
package com.ixlefen.bilu.composeui.product

private object ProductDetailRouteStringNoOp : (String) -> Unit {
    override fun invoke(text: String) {}
}
