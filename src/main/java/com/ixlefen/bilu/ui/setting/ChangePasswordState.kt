package com.ixlefen.bilu.ui.setting

/**
 * Two singleton outcomes of a password change: success or error.
 */
sealed interface ChangePasswordState {
    data object Success : ChangePasswordState

    data object Error : ChangePasswordState
}
