/*
 * Serializable response holding a nullable list of MissionModel entries and a nullable last_id
 * string.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MissionResponse(
    val data: List<MissionModel>?,
    val last_id: String?
)
