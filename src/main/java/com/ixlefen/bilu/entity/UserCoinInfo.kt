/*
 * Holds a user's coin balance and cashout figures for kotlinx.serialization, all fields nullable,
 * plus a derived string for the coin count.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import com.ixlefen.bilu.util.points
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class UserCoinInfo(
    val amount: String?,
    val coins: Int?,
    val coins_checking: Int?,
    val coins_cashout: Int?,
    val currency_type: String?,
    val minimum_cashout_amount: String?,
    val review_amount: String?,
    val review_balance_amount: Int?,
    val total_cashout_amount: String?,
    val total_cashout_balance_amount: Int?,
    val unit_amount: String?,
    val link: String?
) {
    /**
     * Has no backing field, so it is recomputed on each read and is left out of serialization,
     * equals and hashCode.
     */
    val coinsString: String
        get() {
            // Null coins return an empty string without formatting.
            return (coins ?: return "").points
        }
}
