/*
 * A string-accepting singleton callback whose body discards the value.
 */
package com.ixlefen.bilu.composeui.product

internal object OrderDetailScreenNoopString : (String) -> Unit {
    override fun invoke(value: String) {}
}
