/*
 * Click handler that passes the list's second conversion to the selection callback. It does
 * nothing when the list is null or has fewer than two entries.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.entity.CashOutConversion

internal class AmountCardSelectSecond(
    private val list: List<CashOutConversion>?,
    private val selectCashOutConversion: (CashOutConversion) -> Unit,
) : () -> Unit {
    override fun invoke() {
        list?.getOrNull(1)?.let {
            selectCashOutConversion(it)
        }
    }
}
