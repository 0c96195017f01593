/*
 * Serializable cash-out request whose property names serve as JSON keys; the amount is a string.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SubmitCashOut(
    val amount: String,
    val cashout_account: String
)
