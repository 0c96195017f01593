/*
 * Holds check-in page data from kotlinx.serialization, with getters that convert the raw integer
 * flags and follower total into Boolean and String.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckInPageInfo(
    val is_sign_in: Int?,
    val is_sign_in_all: Int?,
    val reward_followers_total: Int?,
    val daily_list: List<DailyInfo>?,
) {
    val rewardTotalFollowers get() = reward_followers_total?.toString()
    /**
     * Only 1 counts as signed in, so null, 0 or any other number gives false.
     */
    val isSignIn get() = is_sign_in == 1
    val isSignInAll get() = is_sign_in_all == 1
}
