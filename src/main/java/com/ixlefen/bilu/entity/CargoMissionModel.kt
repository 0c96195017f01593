/*
 * Describes one cargo mission decoded from JSON; every field except sales may be null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CargoMissionModel(
    val id: String?,
    val cover: String?,
    val name: String?,
    val price: String?,
    val sales: String,
    val tags: List<String>?,
    val state: Int?,
    val timeLeft: Long?,
)
