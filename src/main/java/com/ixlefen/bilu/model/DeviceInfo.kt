/*
 * Serializable record of a token string and an integer service type.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DeviceInfo(
    val token: String,
    val service_type: Int
)
