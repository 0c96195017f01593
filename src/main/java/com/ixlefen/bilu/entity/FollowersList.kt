/*
 * Serializable follower entry holding four nullable strings and a nullable Int ts, which @Keep
 * protects from code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FollowersList(
    val img: String?,
    val title: String?,
    val ts: Int?,
    val type: String?,
    val desc: String?
) {
}
