/*
 * Holds one video marker entry for kotlinx.serialization; every field is nullable, and property
 * names serve as keys.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoMarkerItem(
    val cover_img: String?,
    val reward: Int?,
    val id: Int?,
    val title: String?,
    val region_flag_url: String?,
)
