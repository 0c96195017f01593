/*
 * Holds one serializable cash-out option, with its money values kept as text.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class CashOutConversion(
    val amount: String?,
    val cost_coins: Int?,
    val receiving_amount: String?,
    val service_fee: String?,
    val tag: String?
) {
    /**
     * A null cost_coins gives an empty string, and 50 gives "50".
     */
    val costCoins: String
        get() = cost_coins?.toString() ?: ""
}
