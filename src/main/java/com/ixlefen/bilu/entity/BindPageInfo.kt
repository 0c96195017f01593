/*
 * Carries the serializable, nullable reward fields for a binding page, kept from shrinking by
 * Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class BindPageInfo constructor(
    val bind_reward: Int?,
    val bind_reward_amount: String?,
    val bind_reward_amount_unit: String?,
)
