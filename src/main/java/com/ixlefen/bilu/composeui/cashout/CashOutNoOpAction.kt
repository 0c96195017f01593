/*
 * Private singleton zero-argument action whose invoke has an empty body.
 */
package com.ixlefen.bilu.composeui.cashout

private object CashOutNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
