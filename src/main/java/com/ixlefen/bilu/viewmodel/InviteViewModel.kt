/*
 * Backs the invite screen. The paged mentor-detail and apprentice lists are cached in
 * viewModelScope. queryInviteInfo collects the mentor data flow into inviteInfo.
 */
package com.ixlefen.bilu.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.Result
import com.ixlefen.bilu.asResult
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.repository.IInviteRepository
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class InviteViewModel(

    private val application: Application,
    private val inviteRepository: IInviteRepository

) : BaseViewModel(application) {
    private val _inviteInfo = MutableLiveData<InviteData>()
    val inviteInfo: LiveData<InviteData>
        get() = _inviteInfo

    /**
     * cachedIn keeps loaded pages across collector changes, such as configuration changes, until
     * the view model is cleared.
     */
    val mentorDetail = inviteRepository.mentorDetail.cachedIn(viewModelScope)
    val apprenticeList = inviteRepository.apprenticeList.cachedIn(viewModelScope)

    /**
     * Each call launches a new collection in viewModelScope. Errors and Loading are ignored, so
     * inviteInfo keeps its previous value when a request fails.
     */
    fun queryInviteInfo() {
        inviteRepository.mentorData
            .asResult()
            .map {
                when (it) {
                    is Result.Error -> {}

                    Result.Loading -> {

                    }

                    is Result.Success -> {
                        if (it.data.err_code == 0) {
                            // Setting value directly works here because launchIn(viewModelScope)
                            // collects on the main dispatcher.
                            _inviteInfo.value = it.data.payload
                        } else {
                            application.toast(it.data.err_msg)
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }


}
