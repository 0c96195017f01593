/*
 * Exposes paged following and unverified task lists from the repository. Each is cached in
 * viewModelScope, so collectors share the loaded pages until the view model is cleared.
 */
package com.ixlefen.bilu.ui.mutualaid

import android.app.Application

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.ixlefen.bilu.BaseViewModel
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.repository.IMissionRepository

import kotlinx.coroutines.flow.Flow

class FollowingListViewModel(
    private val application: Application,
    private val missionRepository: IMissionRepository,
): BaseViewModel(application) {

    /**
     * Each call wraps a fresh repository query in a new cache, so repeated calls do not share
     * paging state the way the properties below do.
     */
    fun getFollowing(): Flow<PagingData<FollowTaskModel>> =
        missionRepository.queryFollowingList().cachedIn(viewModelScope)

    fun getUnverified(): Flow<PagingData<FollowTaskModel>> =
        missionRepository.queryUnverifiedList().cachedIn(viewModelScope)

    /**
     * Built once and cached, so each read during composition gets the same paging state.
     */
    val followingFlow: Flow<PagingData<FollowTaskModel>> = getFollowing()

    val unverifiedFlow = missionRepository.queryUnverifiedList().cachedIn(viewModelScope)
}
