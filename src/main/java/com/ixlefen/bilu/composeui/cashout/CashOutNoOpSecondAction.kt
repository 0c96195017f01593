/*
 * Second private zero-argument singleton whose invoke likewise does nothing at all.
 */
package com.ixlefen.bilu.composeui.cashout

private object CashOutNoOpSecondAction : () -> Unit {
    override fun invoke() {
    }
}
