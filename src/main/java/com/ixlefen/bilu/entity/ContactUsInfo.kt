/*
 * Serializable contact data with nullable code_img and telegram strings, kept from removal during
 * minification by @Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactUsInfo(
    val code_img: String?,
    val telegram: String?,
)
