/*
 * Mutable serializable record that groups three nullable FollowInfo values: coming followers,
 * followers and following.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class FollowStat(
    var coming_followers: FollowInfo?,
    var followers: FollowInfo?,
    var following: FollowInfo?,
)
