/*
 * Holds one cash-out entry decoded by kotlinx.serialization, whose snake_case property names serve
 * directly as the serial keys.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CashOutRecord(
    val id: Int?,
    val amount: String?,
    val status_label: String?,
    val time: String?,
    val time_ts: Int?,
    val title: String?,
)
