/*
 * Serializable marker detail with a nullable id and nullable material list, kept through code
 * shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMarkerDetailData(
    val id: Int?,
    val material_list: List<MaterialListItem>?
)
