/*
 * Serializable pair of an image URL and a click URL, both nullable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Banner(
    val click_url: String?,
    val img_url: String?
)
