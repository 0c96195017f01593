/*
 * String callback that drops the given value without any effect.
 */
package com.ixlefen.bilu.composeui.cashout

internal object CashOutScreenIgnoreString : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
