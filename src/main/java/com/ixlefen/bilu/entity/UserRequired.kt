/*
 * Serializable nullable title and detail pair, kept through shrinking by Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserRequired(
    val detail: String?,
    val title: String?
)
