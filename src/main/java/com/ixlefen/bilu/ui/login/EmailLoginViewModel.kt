/*
 * Drives email login, code login and registration. Each action reads the current LiveData fields,
 * calls a repository flow wrapped by asResult, and runs it in viewModelScope. Only Result.Success
 * values are handled. A nonzero err_code shows a toast, except in password login, where it emits
 * an Error state. A zero code emits Success with the payload into uiState. Sending a code starts a
 * countdown that updates either the login timer fields or the separate register timer fields.
 */
package com.ixlefen.bilu.ui.login

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.countDown
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class EmailLoginViewModel(
    private val application: Application,
    val userRepository: IUserRepository,
    val commonRepository: ICommonRepository
) : BaseViewModel(application) {

    val email = MutableLiveData("")
    val password = MutableLiveData("")
    val emailCode = MutableLiveData("")
    val registerEmailCode = MutableLiveData("")
    val showError = MutableLiveData(false)
    val agreeState = MutableLiveData(false)
    val isCountingDown = MutableLiveData(false)
    val countDownNowTime = MutableLiveData(0)
    val isRegisterCountingDown = MutableLiveData(false)
    val registerCountDownNowTime = MutableLiveData(0)
    val registerPassword = MutableLiveData("")

    /**
     * Starts at None. A StateFlow keeps only its latest value, so tryEmit always succeeds and
     * overwrites it, and a state equal to the current one is not delivered again.
     */
    private val _uiState = MutableStateFlow<EmailLoginUiState>(EmailLoginUiState.None)

    /**
     * Gives observers a read-only view, so only this class can change the state.
     */
    val uiState: StateFlow<EmailLoginUiState>
        get() = _uiState.asStateFlow()

    fun loginByCode() {
        // Null field values fall back to an empty string, so the repository never receives null.
        userRepository.loginByCode(username = email.value ?: "", code = emailCode.value ?: "")
            .asResult().map { m ->
                if (m is Result.Success) {
                    // Zero counts as success; any other code only shows err_msg and leaves uiState
                    // unchanged.
                    if (m.data.err_code != 0) {
                        application.toast(m.data.err_msg)
                    } else {
                        _uiState.tryEmit(EmailLoginUiState.Success(dataModel = m.data.payload))
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun loginByPassword() {
        userRepository.loginByPassword(username = email.value ?: "", password = password.value ?: "")
            .asResult().map { m ->
                if (m is Result.Success) {
                    if (m.data.err_code != 0) {
                        // Unlike the other actions, a password failure goes through uiState as
                        // Error, leaving the UI to decide how to show err_msg.
                        _uiState.tryEmit(EmailLoginUiState.Error(m.data.err_msg))
                    } else {
                        _uiState.tryEmit(EmailLoginUiState.Success(dataModel = m.data.payload))
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun registerByEmailCode() {
        // Uses the registration-only code and password fields but shares email with login.
        userRepository.registerByEmailCode(
            account = email.value ?: "",
            token = registerEmailCode.value ?: "",
            password = registerPassword.value ?: ""
        )
            .asResult().map { m ->
                if (m is Result.Success) {
                    if (m.data.err_code != 0) {
                        application.toast(m.data.err_msg)
                    } else {
                        _uiState.tryEmit(EmailLoginUiState.Success(dataModel = m.data.payload))
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun sendLoginEmailCode() {
        // Type 1 requests a login code; sendRegisterEmailCode sends type 0 for registration.
        userRepository.sendEmailCode(email = email.value ?: "", type = 1)
            .asResult().map { m ->
                if (m is Result.Success) {
                    if (m.data.err_code != 0) {
                        application.toast(m.data.err_msg)
                    } else {
                        // Casts the payload to SendCodeResponse; a null retry_second becomes 0.
                        // The first callback sets isCountingDown to true, the second sets it to
                        // false, and the third posts each value it receives to countDownNowTime.
                        countDown(1000, (m.data.payload as SendCodeResponse).retry_second ?: 0, {
                            isCountingDown.value = true
                        }, {
                            isCountingDown.value = false
                        }, {
                            countDownNowTime.postValue(it)
                        }, lifecycleScope = viewModelScope)
                    }
                }
            }.launchIn(viewModelScope)
    }

    fun sendRegisterEmailCode() {
        userRepository.sendEmailCode(email = email.value ?: "", type = 0)
            .asResult().map { m ->
                if (m is Result.Success) {
                    if (m.data.err_code != 0) {
                        application.toast(m.data.err_msg)
                    } else {
                        // Same as the login countdown but writes only the register fields, so the
                        // two timers never overwrite each other.
                        countDown(1000, (m.data.payload as SendCodeResponse).retry_second ?: 0, {
                            isRegisterCountingDown.value = true
                        }, {
                            isRegisterCountingDown.value = false
                        }, {
                            registerCountDownNowTime.postValue(it)
                        }, lifecycleScope = viewModelScope)
                    }
                }
            }.launchIn(viewModelScope)
    }
}
