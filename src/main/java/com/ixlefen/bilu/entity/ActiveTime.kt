/*
 * Serializable holder for an optional pair of title and detail texts.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ActiveTime(
    val detail: String?,
    val title: String?,
)
