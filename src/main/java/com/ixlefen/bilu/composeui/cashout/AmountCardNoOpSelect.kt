/*
 * Selection callback that discards the given conversion and does nothing.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.entity.CashOutConversion

internal object AmountCardNoOpSelect : (CashOutConversion) -> Unit {
    override fun invoke(cashOutConversion: CashOutConversion) = Unit
}
