/*
 * Drives the email-code screens for creating or changing a password, keeping the form inputs and
 * progress in LiveData that the UI reads and writes. A send method asks the repository for a code,
 * stores the returned payload in sendCodeState and starts a countdown that updates isCountingDown
 * and countDownNowTime. A verify method stores the server's payload in verifyCodeResponse, and its
 * token is then read by createPassword or updatePassword. Without that step, those calls send an
 * empty token. The suspend methods map each repository flow to a single state for the caller. The
 * other methods run in viewModelScope and only update fields or show a toast.
 */
package com.ixlefen.bilu.ui.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.SendCodeResponse
import com.ixlefen.bilu.entity.VerifyCodeResponse
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.countDown
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.CommonState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * The application reference is used to show the server's err_msg as a toast whenever a response
 * has a non-zero err_code.
 */
class ChangePasswordViewModel(private val application: Application, private val userRepository: IUserRepository) :
    BaseViewModel(application) {
    val email = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val code = MutableLiveData<String>()
    val inviteCode = MutableLiveData<String>()
    val isCountingDown = MutableLiveData<Boolean>(false)
    val countDownNowTime = MutableLiveData<Int>(0)
    val sendCodeState = MutableLiveData<SendCodeResponse?>()
    val verifyCodeResponse = MutableLiveData<VerifyCodeResponse?>()
    /**
     * Holds the countdown started by the latest successful send, and reset cancels it.
     */
    var job: Job? = null

    /**
     * Registers the account, replacing each missing field with an empty string. transform drops
     * Loading, so first() waits for the first Success or Failed. A Result.Error gives Failed with
     * no toast. A Success with err_code other than 0 toasts err_msg and also gives Failed.
     */
    suspend fun createPassword() = userRepository.registerByEmailCode(
        account = email.value ?: "",
        token = verifyCodeResponse.value?.token ?: "",
        password = newPassword.value ?: "",
        inviteCode = inviteCode.value ?: ""
    ).asResult().transform {
        when (it) {
            is Result.Error -> emit(CommonState.Failed)
            is Result.Loading -> Unit
            is Result.Success -> {
                when (it.data.err_code) {
                    0 -> emit(CommonState.Success)
                    else -> {
                        application.toast(it.data.err_msg)
                        emit(CommonState.Failed)
                    }
                }
            }
        }
    }.first()

    /**
     * Returns the form to its starting values and stops any running countdown. inviteCode is not
     * cleared, so a fetched invite code survives a reset.
     */
    fun reset() {
        email.value = ""
        newPassword.value = ""
        code.value = ""
        isCountingDown.value = false
        countDownNowTime.value = 0
        sendCodeState.value = null
        verifyCodeResponse.value = null
        job?.cancel()
    }

    /**
     * Fire-and-forget: map is used only for its side effects, and launchIn collects in
     * viewModelScope, so collection stops when the ViewModel is cleared. No email is passed, and
     * Result.Error is ignored without any feedback.
     */
    fun sendChangePasswordCode() {
        userRepository.sendEmailCode(null, 4)
            .asResult()
            .map {
                when (it) {
                    is Result.Error -> Unit
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        when (it.data.err_code) {
                            0 -> {
                                sendCodeState.value = it.data.payload
                                // Counts down from retry_second in 1000 ms steps, or from 0 when
                                // the payload has none. next publishes ticks through postValue,
                                // which may be called from any thread. start and end assign value
                                // directly, which LiveData only allows on the main thread.
                                job = countDown(
                                    1000L,
                                    time = it.data.payload.retry_second ?: 0,
                                    start = {
                                        isCountingDown.value = true
                                    },
                                    end = {
                                        isCountingDown.value = false
                                    },
                                    next = {
                                        countDownNowTime.postValue(it)
                                    },
                                    lifecycleScope = viewModelScope
                                )
                            }
                            else -> {
                                application.toast(it.data.err_msg)
                            }
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same as sendChangePasswordCode, except it sends the entered email and returns a state. This
     * lets the caller react to the outcome instead of only seeing a toast.
     */
    suspend fun sendSignUpPasswordCode() =
        userRepository.sendEmailCode(email.value, 0)
            .asResult().transform {
                when (it) {
                    is Result.Error -> emit(CommonState.Failed)
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        when (it.data.err_code) {
                            0 -> {
                                sendCodeState.value = it.data.payload
                                job = countDown(
                                    1000L,
                                    time = it.data.payload.retry_second ?: 0,
                                    start = {
                                        isCountingDown.value = true
                                    },
                                    end = {
                                        isCountingDown.value = false
                                    },
                                    next = {
                                        countDownNowTime.postValue(it)
                                    },
                                    lifecycleScope = viewModelScope
                                )
                                // Emitted after job and sendCodeState are assigned, so both are
                                // set by the time first() returns Success.
                                emit(CommonState.Success)
                            }
                            else -> {
                                application.toast(it.data.err_msg)
                                emit(CommonState.Failed)
                            }
                        }
                    }
                }
            }.first()

    /**
     * Reports ChangePasswordState rather than CommonState. The token comes from
     * verifyCodeChangePassword, so that method must succeed first.
     */
    suspend fun updatePassword() = userRepository.resetPassword(
        type = 1, token = verifyCodeResponse.value?.token ?: "", password = newPassword.value ?: ""
    ).asResult().transform {
        when (it) {
            is Result.Error -> emit(ChangePasswordState.Error)
            is Result.Loading -> Unit
            is Result.Success -> {
                when (it.data.err_code) {
                    0 -> emit(ChangePasswordState.Success)
                    else -> {
                        application.toast(it.data.err_msg)
                        emit(ChangePasswordState.Error)
                    }
                }
            }
        }
    }.first()

    /**
     * On success, keeps the payload so that updatePassword can read its token. A null email is
     * passed through unchanged, while a missing code becomes an empty string.
     */
    suspend fun verifyCodeChangePassword() =
        userRepository.verifyCode(email.value, 2, code.value ?: "")
            .asResult().transform {
                when (it) {
                    is Result.Error -> emit(CommonState.Failed)
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        when (it.data.err_code) {
                            0 -> {
                                verifyCodeResponse.value = it.data.payload
                                emit(CommonState.Success)
                            }
                            else -> {
                                application.toast(it.data.err_msg)
                                emit(CommonState.Failed)
                            }
                        }
                    }
                }
            }.first()

    /**
     * Mirrors verifyCodeChangePassword with a different type value. Its stored token is the one
     * createPassword sends.
     */
    suspend fun verifyCodeRegister() =
        userRepository.verifyCode(email.value, 1, code.value ?: "")
            .asResult().transform {
                when (it) {
                    is Result.Error -> emit(CommonState.Failed)
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        when (it.data.err_code) {
                            0 -> {
                                verifyCodeResponse.value = it.data.payload
                                emit(CommonState.Success)
                            }
                            else -> {
                                application.toast(it.data.err_msg)
                                emit(CommonState.Failed)
                            }
                        }
                    }
                }
            }.first()

    /**
     * A success whose payload has no invite_code stores an empty string, which overwrites anything
     * already in inviteCode. Errors are dropped silently, and only non-zero err_code responses
     * produce a toast.
     */
    fun fetchInviteCode() {
        userRepository.getInviteCode()
            .asResult()
            .map {
                when (it) {
                    is Result.Error -> Unit
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        when (it.data.err_code) {
                            0 -> {
                                inviteCode.value = it.data.payload.invite_code ?: ""
                            }
                            else -> {
                                application.toast(it.data.err_msg)
                            }
                        }
                    }
                }
            }.launchIn(viewModelScope)
    }
}
