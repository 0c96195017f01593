/*
 * Backs the account-deletion screen. deleteAccount reduces the repository's deactivate flow to one
 * DeleteAccount outcome. startCountDown publishes a countdown through the two LiveData fields.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.countDown
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class DeleteAccountViewModel(

    private val application: Application,
    private val userRepository: IUserRepository

) : BaseViewModel(application) {
    val isCountingDown = MutableLiveData<Boolean>(false)
    val countDownNowTime = MutableLiveData<Int>(0)

    /**
     * Suspends until the first Success or Error is emitted. Loading emits nothing, so first()
     * skips it and keeps waiting for a later result.
     */
    suspend fun deleteAccount(): DeleteAccount {
        return userRepository.deactivate()
            .asResult()
            .transform {
                when (it) {
                    is Result.Error -> {
                        val error = DeleteAccount.Error
                        emit(error)
                    }

                    Result.Loading -> {

                    }

                    is Result.Success -> {
                        // An err_code of 0 counts as success. Any other code shows err_msg as a
                        // toast and yields Error.
                        if (it.data.err_code == 0) {
                            val success = DeleteAccount.Success

                            emit(success)

                        } else {

                            application.toast(it.data.err_msg)
                            val error = DeleteAccount.Error
                            emit(error)
                        }
                    }
                }
            }
            .first()

    }

    /**
     * Ticks are posted to countDownNowTime, and isCountingDown is toggled by the start and end
     * callbacks. Running in viewModelScope cancels it when the view model is cleared.
     */
    fun startCountDown() {
        countDown(1000, time = 10, start = { isCountingDown.value = true }, end = {
            isCountingDown.value = false
        }, next = {
            countDownNowTime.postValue(it)
        }, lifecycleScope = viewModelScope
        )
    }

}
