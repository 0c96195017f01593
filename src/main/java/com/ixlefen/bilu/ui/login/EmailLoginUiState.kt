/*
 * States of the email login flow: an error message, loading, idle, or success carrying the user's
 * data.
 */
package com.ixlefen.bilu.ui.login

import com.ixlefen.bilu.entity.UserDataModel

sealed interface EmailLoginUiState {
    data class Error(val errMsg: String) : EmailLoginUiState

    data object Loading : EmailLoginUiState

    data object None : EmailLoginUiState

    data class Success(val dataModel: UserDataModel) : EmailLoginUiState
}
