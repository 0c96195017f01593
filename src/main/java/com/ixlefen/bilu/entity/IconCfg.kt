/*
 * Serializable set of three optional strings read from the JSON keys "1", "2" and "3".
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class IconCfg(
    @SerialName("1")
    val one: String?,
    @SerialName("2")
    val two: String?,
    @SerialName("3")
    val three: String?
)
