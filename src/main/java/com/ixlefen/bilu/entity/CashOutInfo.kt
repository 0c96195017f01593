/*
 * Serializable cash-out summary holding a nullable list of CashOutConversion options, where any
 * field may be absent.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CashOutInfo(
    val can_cashout_amount: String?,
    val cashout_account: String?,
    val cashout_amount_list: List<CashOutConversion>?
)
