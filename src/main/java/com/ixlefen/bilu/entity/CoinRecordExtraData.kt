/*
 * Holds optional coin record details; every field is nullable, and kotlinx.serialization uses the
 * snake_case property names as keys.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CoinRecordExtraData(
    val amount: String?,
    val cash_type: Int?,
    val currency_type: String?,
    val status: Int?,
    val message: Message?
)
