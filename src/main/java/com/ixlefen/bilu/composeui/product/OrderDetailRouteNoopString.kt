/*
 * A singleton callback that receives a string and discards it unchanged.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailRouteNoopString : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
