/*
 * Serializable holder for one nullable url string, kept from shrinking by @Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Tag(
    val url: String?
)
