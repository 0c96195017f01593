/*
 * Singleton (String) -> Unit callback; invoking it discards the account string.
 */
package com.ixlefen.bilu.composeui.cashout

internal object WithdrawalAccountCardCallback : (String) -> Unit {
    override fun invoke(account: String) {
    }
}
