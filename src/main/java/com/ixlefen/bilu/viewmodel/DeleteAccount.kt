/*
 * Outcome type that DeleteAccountViewModel.deleteAccount returns: Success or Error.
 */
package com.ixlefen.bilu.viewmodel

sealed interface DeleteAccount {
    object Success : DeleteAccount
    object Error : DeleteAccount
}
