/*
 * Holds main-screen state: the selectable video accounts, the latest user message and the profile
 * text used for binding. On construction it starts two collections in viewModelScope. The first
 * publishes user data to the account list. The second uploads device info with a push token
 * whenever the login state is true. saleBindTiktok polls the bind call until the server gives a
 * final status, and switchAccount changes the selection flags before saving them through the
 * repository.
 */
package com.ixlefen.bilu.ui.main

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.TikTokAccount
import com.ixlefen.bilu.entity.UserMessage
import com.ixlefen.bilu.manager.PushManager
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class MainActivityViewModel(
    application: Application,
    val userRepository: IUserRepository,
    val commonRepository: ICommonRepository
) : BaseViewModel(application) {

    val tiktokProfile = MutableLiveData<String>()

    private val _tiktokAccountData = MutableLiveData<List<TikTokAccount>>()
    val tiktokAccountData: LiveData<List<TikTokAccount>>
        get() = _tiktokAccountData

    private val _message = MutableLiveData<UserMessage>()
    val userMessage: LiveData<UserMessage>
        get() = _message

    init {
        userRepository.getUserData()
            .asResult()
            .onEach {
                when (it) {
                    is Result.Success -> {
                        // In a non-empty list where no account is selected, the first one is
                        // marked on the list objects before publishing; for example, [A(false),
                        // B(null)] becomes [A(true), B(null)].
                        it.data?.video_users?.let { list ->
                            if (list.isNotEmpty()) {
                                if (list.none { item -> item.isSelected == true })
                                    list.getOrNull(0)?.isSelected = true
                            }
                        }

                        // A null list is published as is.
                        _tiktokAccountData.value = it.data?.video_users

                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)

        userRepository.getLoginState()
            .asResult()
            .onEach {
                when (it) {
                    is Result.Success -> {
                        val state = it.data
                        // Only a true state leads to an upload; if getting the push token throws,
                        // the error is swallowed and no upload starts.
                        if (state) {
                            viewModelScope.launch {
                                try {
                                    val token = PushManager.getPushToken(application.applicationContext)
                                    commonRepository.uploadDeviceInfo(token).asResult().launchIn(viewModelScope)
                                } catch (e: Exception) {
                                }

                            }
                        }
                    }
                    else -> {} }
            }
            .launchIn(viewModelScope)
    }

    fun getLoginState() = userRepository.getLoginState()


    /**
     * Returns the first state the transform emits. Results in the empty else branch emit nothing,
     * so first() keeps waiting for a Success or an Error. A non-zero err_code shows a toast and
     * gives Failed.
     */
    suspend fun saleBindTiktok() : BindTiktokState {
        // With no profile entered, an empty string is sent.
        val profile = tiktokProfile.value ?: ""
        return userRepository.saleBindTiktok(profile)
            .asResult().transform {
                when(it) {
                    is Result.Success -> {
                        val resp = it.data

                        if (resp.err_code == 0) {
                            val payload = resp.payload
                            when (payload.status) {
                                // Status 1 refreshes user info in the background without waiting,
                                // then reports success.
                                1 -> {
                                    userRepository.queryUserInfo().asResult().launchIn(viewModelScope)
                                    emit(BindTiktokState.Success(payload))
                                }
                                // Status 0 means pending: a time of 3 waits 3000 ms, and a missing
                                // time retries at once. The retry reads tiktokProfile again, so
                                // edits made during the wait are used.
                                0 -> {
                                    // Wait the time given by the server, then ask again
                                    delay((payload.time ?: 0).toLong() * 1000)
                                    emit(saleBindTiktok())
                                }
                                else -> {
                                    emit(BindTiktokState.Error(payload.err_msg ?: ""))
                                }
                            }
                        } else {
                            getApplication<Application>().toast(resp.err_msg)
                            emit(BindTiktokState.Failed)
                        }
                    }
                    is Result.Error -> {
                        emit(BindTiktokState.Failed)
                    }

                    else -> {}
                }
            }.first()

    }

    /**
     * The matching is by tt_id, so matching entries become true and all others false. The list is
     * changed in place and not re-posted to observers, and an empty list is saved if none has
     * loaded.
     */
    fun switchAccount(accountInfo: TikTokAccount) {
        val list = _tiktokAccountData.value
        list?.forEach {
            it.isSelected = it.tt_id == accountInfo.tt_id
        }
        viewModelScope.launch {
            userRepository.switchAccount(list?: listOf())
        }
    }



    fun getUserMessage() {
        userRepository.getMessages()
            .asResult()
            .onEach {
                when (it) {
                    is Result.Success -> {
                        // Only a response with err_code 0 replaces the message; otherwise the
                        // previous value stays.
                        if (it.data?.err_code == 0) {
                            _message.value = it.data?.payload
                        }
                    }
                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }

}
