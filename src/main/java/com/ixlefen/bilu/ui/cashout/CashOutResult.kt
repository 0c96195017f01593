/*
 * Two outcome objects for a cash-out submission, both typed as GetMaterialContentState.
 */
package com.ixlefen.bilu.ui.cashout

sealed interface GetMaterialContentState

object CashOutResult {
    data object Success : GetMaterialContentState
    data object Failure : GetMaterialContentState
}
