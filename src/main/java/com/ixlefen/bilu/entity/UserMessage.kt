/*
 * Serializable wrapper whose nullable list of Message values can be absent entirely.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class UserMessage(
    val messages: List<Message>?
)
