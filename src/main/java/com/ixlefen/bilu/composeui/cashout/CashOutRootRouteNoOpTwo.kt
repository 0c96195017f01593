/*
 * Second parameterless callback whose invoke body is empty.
 */
package com.ixlefen.bilu.composeui.cashout

internal object CashOutRootRouteNoOpTwo : () -> Unit {
    override fun invoke() = Unit
}
