package com.ixlefen.bilu.ui.login

import com.ixlefen.bilu.entity.UserDataModel

/**
 * States read from uiState; only Success carries user data, and Error carries a message.
 */
interface EmailLoginUiState {
    data class Error(val errMsg: String) : BindTiktokState

    data object Loading : BindTiktokState

    data object None : BindTiktokState

    data class Success(val dataModel: UserDataModel) : BindTiktokState
}
