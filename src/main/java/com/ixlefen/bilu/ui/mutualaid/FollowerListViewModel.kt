/*
 * Loads the follower list when the view model is created and exposes it as read-only LiveData. The
 * repository flow is wrapped into results, and only a success whose err_code is 0 sets the value.
 * Errors, other result states and nonzero codes leave the previous value unchanged.
 */
package com.ixlefen.bilu.ui.mutualaid

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.repository.IMissionRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FollowerListViewModel (
    private val application: Application,
    private val missionRepository: IMissionRepository,
): BaseViewModel(application) {

    private val _followers  = MutableLiveData<FollowersData>()
    val followers : LiveData<FollowersData>
        get() = _followers

    init {
        getFollowersList()
    }



    /**
     * Collection starts with launchIn in viewModelScope, so it is cancelled when the view model is
     * cleared. Each call starts another collector.
     */
    fun getFollowersList() {
        viewModelScope.launch {
            missionRepository.queryFollowerList().asResult()
                .map {
                    if( it is Result.Success) {
                        if(it.data.err_code == 0) {
                            _followers.value = it.data.payload
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }


}
