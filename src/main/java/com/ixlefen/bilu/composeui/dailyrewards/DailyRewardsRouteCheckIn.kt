/*
 * Runs a check-in and, only on success, refreshes the daily data and opens the reward dialog.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ixlefen.bilu.ui.dailyrewards.DailyRewardsViewModel
import com.ixlefen.bilu.ui.mutualaid.CheckInResult

/**
 * 签到：成功时刷新每日签到信息、显示签到成功弹窗并记录奖励粉丝数（缺省为 0）。
 */
internal suspend fun checkInAndShowDialog(
    viewModel: DailyRewardsViewModel,
    showCheckInSuccessDialog: MutableState<Boolean>,
    checkInReward: MutableIntState
) {
    val result = viewModel.checkIn()
    if (result is CheckInResult.Success) {
        viewModel.getDailyCheckIn()
        showCheckInSuccessDialog.value = true
        // A null reward_follower_cnt is stored as 0; any non-success result leaves both states
        // untouched.
        checkInReward.intValue = result.reward.reward_follower_cnt ?: 0
    }
}
