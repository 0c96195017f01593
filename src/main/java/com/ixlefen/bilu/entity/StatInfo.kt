/*
 * Decodes three nullable follower counts through kotlinx.serialization and exposes each one as
 * display text via formatWithCommas. A null count, or a null formatted result, becomes an empty
 * string.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import com.ixlefen.bilu.util.formatWithCommas
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StatInfo(
    val coming_followers: Int?,
    val followers: Int?,
    val following: Int?
) {
    /**
     * The null check smart-casts the stable property, so formatWithCommas is called on a non-null
     * Int.
     */
    val comingFollowersString get(): String {
        return if (coming_followers != null) {
            coming_followers.formatWithCommas() ?: ""
        } else ""
    }
    val followersString get(): String {
        return if (followers != null) {
            followers.formatWithCommas() ?: ""
        } else ""
    }
    val followingString get(): String {
        return if (following != null) {
            following.formatWithCommas() ?: ""
        } else ""
    }
}
