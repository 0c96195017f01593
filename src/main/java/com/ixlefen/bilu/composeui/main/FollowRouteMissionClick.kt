/*
 * Handles a tap on a mission by its status code: it calls into the view model, then routes the
 * result to callbacks, navigation or dialog flags. A status of 0 tries to take the mission. On
 * success it opens the returned profile and refreshes the list; otherwise it asks for login or
 * account binding. A status of 1 fetches the mission detail and raises either the success flag or
 * the details flag. Any other status, and any result type not matched here, does nothing.
 */
package com.ixlefen.bilu.composeui.main

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.mutualaid.MissionDetailResult
import com.ixlefen.bilu.ui.mutualaid.MissionResult
import com.ixlefen.bilu.ui.mutualaid.MutualAidViewModel

suspend fun followRouteMissionClick(
    mission: MissionModel,
    viewModel: MutualAidViewModel,
    needLogin: () -> Unit,
    needBindTiktok: () -> Unit,
    context: Context,
    lazyPagingItems: LazyPagingItems<MissionModel>,
    showFollowingSuccess: MutableState<Boolean>,
    showTaskDetails: MutableState<Boolean>,
) {
    when (mission.status) {
        0 -> { // Take mission
            when (val result = viewModel.takeMission(mission)) {
                is MissionResult.NeedLogin -> {
                    needLogin()
                }

                is MissionResult.Success -> {
                    val profileUrl = result.missionDetailModel.tt_profile_url
                    followRouteJumpToFollow(
                        context = context,
                        profileUri = profileUrl.orEmpty(),
                    )
                    followRouteRefresh(
                        lazyPagingItems = lazyPagingItems,
                        viewModel = viewModel,
                    )
                }

                is MissionResult.NeedBindTiktok -> {
                    needBindTiktok()
                }

                else -> {}
            }
        }

        1 -> { // Detect mission
            when (val result = viewModel.getMissionDetail(mission)) {
                is MissionDetailResult.Success -> {
                    // A null remind counts as not detected, so the details dialog opens instead of
                    // the success flag.
                    if (result.data.remind?.status == 1) {
                        showFollowingSuccess.value = true
                        AnalyticsManager.logEvent("已登录用户_点击去关注_检测成功")
                    } else {
                        AnalyticsManager.logEvent("已登录用户_点击去关注_进入详情")
                        showTaskDetails.value = true
                    }
                }

                else -> {}
            }
        }
    }
}
