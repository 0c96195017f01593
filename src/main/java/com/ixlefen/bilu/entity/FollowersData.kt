/*
 * Serializable holder pairing a nullable follower count with a nullable list of follower entries.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FollowersData(
    val coming_followers: Int?,
    val data: List<FollowersList>?
) {

}
