/*
 * Serves the daily check-in screen by holding the check-in page data for the UI and performing a
 * check-in. Each successful login-state emission triggers a page-info fetch whose successful
 * payload is written into a LiveData. A check-in suspends until the repository's first non-loading
 * result and maps it to a CheckInResult. Non-zero response codes, except 21001 on check-in, show
 * the server's message as a toast.
 */
package com.ixlefen.bilu.ui.dailyrewards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.CheckInPageInfo
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.ui.mutualaid.CheckInResult
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class DailyRewardsViewModel(
    private val application: Application,
    private val userRepository: IUserRepository
) : BaseViewModel(application) {

    /**
     * Written only when a page-info response succeeds with err_code 0, so observers keep the last
     * good payload when later fetches fail.
     */
    private val _checkInData = MutableLiveData<CheckInPageInfo>()
    val checkInData: LiveData<CheckInPageInfo>
        get() = _checkInData

    init {
        // Reload the check-in page whenever a login state arrives successfully
        userRepository.getLoginState()
            .asResult()
            .map {
                when (it) {
                    is Result.Error -> {
                    }
                    Result.Loading -> {
                    }
                    is Result.Success -> {
                        getDailyCheckIn()
                    }

                }
            }.launchIn(viewModelScope)
    }

    suspend fun checkIn(): CheckInResult {
        return userRepository.checkIn()
            .asResult()
            .transform {
                when (it) {
                    is Result.Error -> {
                        emit(CheckInResult.Error)
                    }
                    Result.Loading -> {
                    }
                    is Result.Success -> {
                        // Only 0 counts as success; 21001 returns Failure without a toast, and any
                        // other code toasts err_msg and returns Error.
                        if (it.data.err_code == 0) {
                            emit(CheckInResult.Success(it.data.payload))
                        } else if (it.data.err_code == 21001) {
                            emit(CheckInResult.Failure)
                        } else {
                            application.toast(it.data.err_msg)
                            emit(CheckInResult.Error)
                        }
                    }
                }
            }.first()
    }

    fun getDailyCheckIn() {
        // Each call starts another collection in viewModelScope; it is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            userRepository.getCheckInPageInfo()
                .asResult()
                .map {
                    when (it) {
                        is Result.Error -> {
                        }
                        Result.Loading -> {
                        }
                        is Result.Success -> {
                            if (it.data.err_code == 0) {
                                // viewModelScope runs on the main dispatcher, so setting value
                                // directly is allowed here.
                                _checkInData.value = it.data.payload
                            } else {
                                application.toast(it.data.err_msg)
                            }
                        }
                    }
                }.launchIn(viewModelScope)
        }
    }
}
