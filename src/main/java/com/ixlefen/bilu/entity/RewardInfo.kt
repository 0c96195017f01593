/*
 * Serializable reward data; only has_dialog is a var, so it can be changed after decoding.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RewardInfo(
    val coins: Int?,
    val follow: Int?,
    var has_dialog: Boolean?
)
