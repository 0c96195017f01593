/*
 * Another no-argument callback whose invoke returns Unit and does nothing.
 */
package com.ixlefen.bilu.composeui.cashout

internal object CashOutScreenNoOpTwo : () -> Unit {
    override fun invoke() = Unit
}
