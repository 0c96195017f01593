/*
 * Holds one serializable receipt entry, with amount and create_time kept as nullable strings.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ReceiptData(
    val amount: String?,
    val create_time: String?,
    val id: Int?,
    val title: String?
)
