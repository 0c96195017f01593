/*
 * Serializable data with one required string, share_profile_link, as its only field.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class SaleBindTiktok(
    val share_profile_link: String,
)
