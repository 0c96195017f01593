/*
 * Serializable record pairing a nullable avatar string with a nullable integer count.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TopNData(
    val avatar: String?,
    val num: Int?
)
