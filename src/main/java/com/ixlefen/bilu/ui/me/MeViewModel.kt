/*
 * Serves the "me" screen's profile, login state and follow counts, all taken from IUserRepository.
 * The logout and rename calls suspend: each wraps a repository flow with asResult, turns the first
 * useful result into a state and returns it. Follow stats and user info are collected in
 * viewModelScope instead. Follow stats land in a LiveData that the two clear methods then edit in
 * place.
 */
package com.ixlefen.bilu.ui.me

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.FollowStat
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.repository.IUserRepository
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.CommonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class MeViewModel(
    private val application: Application,
    private val userRepository: IUserRepository,
    val commonRepository: ICommonRepository
) : BaseViewModel(application) {

    /**
     * asLiveData collects the repository flow only while the LiveData has active observers.
     */
    val userData = userRepository.getUserData().asLiveData()

    val name = MutableLiveData<String>()
    private val _followLiveData = MutableLiveData<FollowStat>()
    fun clearFollowerNewCnt() {
        // This changes a field on the object already held, without setting value, so observers are
        // not told until the next query posts a new FollowStat.
        _followLiveData.value?.followers?.new_cnt = 0
    }

    fun clearFollowingNewCnt() {
        _followLiveData.value?.following?.new_cnt = 0
    }

    val followLiveData: LiveData<FollowStat>
        get() = _followLiveData

    /**
     * Each read calls the repository again and returns a new flow.
     */
    val loginState: Flow<Boolean>
        get() = userRepository.getLoginState()

    suspend fun loginOut(): Logout {
        // Loading results emit nothing, so first() waits past them for the first Success or Error.
        return userRepository.logout().asResult().transform {
            if (it is Result.Success) {
                if (it.data.err_code == 0) {
                    emit(Logout.Success)
                } else {
                    // first() stops collecting on the first emit, so the toast has to come before it
                    application.toast(it.data.err_msg)
                    emit(Logout.Failed)
                }
            } else if (it is Result.Error) {
                emit(Logout.Failed)
            }
        }.first()

    }

    suspend fun changeName(): CommonState {
        // A null name is sent as an empty string.
        return userRepository.updateUserInfo(name.value ?: "").asResult().transform {
            if (it is Result.Error) {
                emit(CommonState.Failed)
            } else if (it is Result.Loading) {
            } else if (it is Result.Success) {
                if (it.data.err_code == 0) {
                    emit(CommonState.Success)
                } else
                    emit(CommonState.Failed)
            }
        }.first()
    }

    fun queryFollow() {
        userRepository.queryFollowStat()
            .asResult()
            .map {
                if (it is Result.Error) {
                } else if (it is Result.Loading) {
                } else if (it is Result.Success) {
                    if (it.data.err_code == 0) {
                        // Only a zero err_code replaces the stat, so a failed query leaves the
                        // previous value in place.
                        _followLiveData.value = it.data.payload
                    }
                } else {
                }
            }
            .launchIn(viewModelScope)
    }

    fun queryUserInfo() {
        // The results are collected but not kept here.
        userRepository.queryUserInfo()
            .asResult()
            .launchIn(viewModelScope)
    }

    init {

        userRepository.getLoginState().asResult().map {
            if (it is Result.Error) {
            } else if (it is Result.Loading) {
            } else if (it is Result.Success) {
            }
        }.launchIn(viewModelScope)
    }

}
