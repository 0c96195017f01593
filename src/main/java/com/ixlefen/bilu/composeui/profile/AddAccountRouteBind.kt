/*
 * Runs the view model's TikTok bind request with a loading flag raised around it, logs success or
 * failure, and on success stores the reward points, leaving via onBack when none are granted.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.main.BindTiktokState
import com.ixlefen.bilu.viewmodel.BindThirdAccountViewModel

internal suspend fun bindTiktokAndReward(
    viewmodel: BindThirdAccountViewModel,
    onBack: () -> Unit,
    checkBindLoading: MutableState<Boolean>,
    points: MutableIntState,
) {
    checkBindLoading.value = true
    val response = viewmodel.saleBindTiktok()
    checkBindLoading.value = false
    when (response) {
        is BindTiktokState.Success -> {
            AnalyticsManager.logEvent("关联TIKTOK页面_关联成功")
            // A missing reward counts as 0, so a null value also leads to onBack.
            val rewardPoints = response.data.reward_points ?: 0
            points.intValue = rewardPoints
            // For example, a reward of 50 keeps the screen open, while 0 or below calls onBack.
            if (points.intValue <= 0) {
                onBack()
            }
        }
        else -> AnalyticsManager.logEvent("关联TIKTOK页面_关联失败")
    }
}
