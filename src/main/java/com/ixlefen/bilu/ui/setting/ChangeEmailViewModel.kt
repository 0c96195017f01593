/*
 * Runs an email change for the current user. The email field starts from the stored user's
 * address, and updateEmail sends its value, or an empty string if it is null, to the repository.
 * The wrapped result flow is narrowed to one ChangeEmailState. A response counts as success only
 * when err_code is 0; any other code shows err_msg as a toast and reports Error. Callers must call
 * it from a coroutine, since it suspends until the first outcome arrives.
 */
package com.ixlefen.bilu.ui.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform

class ChangeEmailViewModel(
    private val application: Application,
    private val userRepository: IUserRepository
) : BaseViewModel(application) {
    val email = MutableLiveData<String>(userRepository.getCurrentUserData().email)

    // Loading results emit nothing; the first response or error decides the state
    suspend fun updateEmail(): ChangeEmailState =
        userRepository.updateEmail(email.value.orEmpty())
            .asResult()
            .transform {
                // If the flow ends with only Loading results, first() throws
                // NoSuchElementException.
                when (it) {
                    is Result.Error -> emit(ChangeEmailState.Error)
                    Result.Loading -> {}
                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            emit(ChangeEmailState.Success)
                        } else {
                            // The toast is shown before Error is emitted, so the user sees the
                            // server's message.
                            application.toast(it.data.err_msg)
                            emit(ChangeEmailState.Error)
                        }
                    }
                }
            }.first()
}
