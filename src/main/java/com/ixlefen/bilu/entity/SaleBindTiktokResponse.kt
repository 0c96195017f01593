/*
 * Serializable response model; status, error message, time and reward points are each nullable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SaleBindTiktokResponse(
    val status: Int?,
    val err_msg: String?,
    val time: Int?,
    val reward_points: Int?
)
