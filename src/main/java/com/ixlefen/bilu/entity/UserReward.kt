/*
 * Same nullable title and detail shape as UserRequired, separately serializable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserReward(
    val detail: String?,
    val title: String?
)
