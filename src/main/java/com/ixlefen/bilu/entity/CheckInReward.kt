/*
 * Serializable holder for a check-in reward's follower count, where a JSON null decodes as null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CheckInReward(
    val reward_follower_cnt: Int?
)
