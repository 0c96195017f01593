/*
 * Singleton function object that accepts a CashOutConversion and ignores it when invoked.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.entity.CashOutConversion

internal object CashOutConversionCallback : (CashOutConversion) -> Unit {
    override fun invoke(conversion: CashOutConversion) {
    }
}
