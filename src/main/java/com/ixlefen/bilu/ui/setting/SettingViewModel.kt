/*
 * Backs the settings screen: exposes user data and login state from the user repository, starts
 * logout, and sends bindName as a user-info update reduced to one UpdateNameState.
 */
package com.ixlefen.bilu.ui.setting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.UserDataModel
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transform

class SettingViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    val commonRepository: ICommonRepository,
) : BaseViewModel(application) {

    /**
     * Holds the name being edited; updateName sends an empty string when it has no value.
     */
    val bindName = MutableLiveData<String>()

    val userData: LiveData<UserDataModel?> = userRepository.getUserData().asLiveData()
    val userDataFlow: Flow<UserDataModel?> = userRepository.getUserData()
    val loginState: LiveData<Boolean> = userRepository.getLoginState().asLiveData()

    fun loginOut() {
        // Only collects the logout flow in viewModelScope, so it is cancelled when the view model
        // is cleared; its result is ignored.
        userRepository.logout().asResult().launchIn(viewModelScope)
    }

    suspend fun updateName(): Any {
        return userRepository.updateUserInfo(
            bindName.value ?: ""
        ).asResult()
            .transform {
                // Loading emits nothing, so first() waits for the Success or Error that follows; a
                // flow that ends without either makes first() throw.
                when (it) {
                    is Result.Success -> {
                        if (it.data.err_code == 0) emit(UpdateNameState.Success)
                        else emit(UpdateNameState.Error(it.data.err_msg))
                    }
                    is Result.Error -> {
                        emit(UpdateNameState.Error(it.toString()))
                    }
                    Result.Loading -> {
                    }
                }
            }.first()
    }
}
