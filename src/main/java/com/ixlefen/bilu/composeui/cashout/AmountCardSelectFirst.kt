/*
 * Click handler that passes the list's first conversion to the selection callback. It does nothing
 * when the list is null or empty.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.entity.CashOutConversion

internal class AmountCardSelectFirst(
    private val list: List<CashOutConversion>?,
    private val selectCashOutConversion: (CashOutConversion) -> Unit,
) : () -> Unit {
    override fun invoke() {
        list?.getOrNull(0)?.let {
            selectCashOutConversion(it)
        }
    }
}
