/*
 * Serializable day record with nullable fields, plus a derived done flag and display text.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class DailyInfo(val day_num: Int?, val is_done: Int?, val reward_follower_cnt: Int?) {

    val hasCheck: Boolean
        get() = is_done == 1

    /**
     * A null count renders as "+null", since string templates print null literally.
     */
    val rewardFollowers: String
        get() = "+$reward_follower_cnt"

    override fun toString() =
        "DailyInfo(day_num=$day_num, is_done=$is_done, reward_follower_cnt=$reward_follower_cnt)"
}
