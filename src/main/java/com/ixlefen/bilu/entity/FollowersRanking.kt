/*
 * Serializable ranking payload holding an optional own entry and an optional list of top entries.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FollowersRanking(
    val mine_data: MineData?,
    val top_n_data: List<TopNData>?
)
