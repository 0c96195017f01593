/*
 * Holds one video's id, img, release_date, title and view, all nullable, for kotlinx
 * serialization.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class VideoModel(
    val id: Int?,
    val img: String?,
    val release_date: String?,
    val title: String?,
    val view: String?
)
