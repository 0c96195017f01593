/*
 * Serializable username and display-name pair, annotated so shrinking keeps it.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class BindTikTok(
    val username: String,
    val display_name: String
)
