package com.ixlefen.bilu.ui.setting

/**
 * Two singleton outcomes of an email change: success or error.
 */
sealed interface ChangeEmailState {
    data object Success : ChangeEmailState

    data object Error : ChangeEmailState
}
