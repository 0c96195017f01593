/*
 * Click handler that passes the list's third conversion to the selection callback. It does nothing
 * when the list is null or has fewer than three entries.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.entity.CashOutConversion

internal class AmountCardSelectThird(
    private val list: List<CashOutConversion>?,
    private val selectCashOutConversion: (CashOutConversion) -> Unit,
) : () -> Unit {
    override fun invoke() {
        list?.getOrNull(2)?.let {
            selectCashOutConversion(it)
        }
    }
}
