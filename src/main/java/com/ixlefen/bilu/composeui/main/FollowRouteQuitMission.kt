/*
 * Quits the mission described by a detail through the view model. On success it logs an event,
 * closes the details dialog and refreshes the mission list.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel
import com.ixlefen.bilu.ui.mutualaid.QuitMissionResult

suspend fun followRouteQuitMission(
    detail: MissionDetail?,
    viewModel: MutualAidViewModel,
    showTaskDetails: MutableState<Boolean>,
    lazyPagingItems: LazyPagingItems<MissionModel>,
) {
    // A null detail turns the whole call into a no-op.
    detail?.let {
        // Any result other than Success falls through to the empty branch and leaves the dialog
        // open.
        when (viewModel.quitMission(it)) {
            is QuitMissionResult.Success -> {
                AnalyticsManager.logEvent("已登录用户_点击去关注_进入详情_取消任务")
                showTaskDetails.value = false
                followRouteRefresh(
                    lazyPagingItems = lazyPagingItems,
                    viewModel = viewModel,
                )
            }

            else -> {}
        }
    }
}
