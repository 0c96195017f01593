/*
 * Submits the cash-out through the view model and calls toSubmitSuccess only when the result is
 * CashOutResult.Success. Any other result returns with no further action. submit is a suspend
 * function, so it must run inside a coroutine.
 */
package com.ixlefen.bilu.composeui.cashout

import com.ixlefen.bilu.ui.cashout.CashOutResult
import com.ixlefen.bilu.ui.cashout.CashOutViewModel

internal class CashOutRootRouteSubmit(
    private val viewModel: CashOutViewModel,
    private val toSubmitSuccess: () -> Unit,
) {
    suspend fun submit() {
        val result = viewModel.submitCashOut()
        if (result is CashOutResult.Success) {
            toSubmitSuccess()
        }
    }
}
