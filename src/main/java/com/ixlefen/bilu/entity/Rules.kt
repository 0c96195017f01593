/*
 * Serializable model of three nullable text values, which @Keep preserves through code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Rules(
    val active_time: String?,
    val user_required: String?,
    val user_reward: String?
)
