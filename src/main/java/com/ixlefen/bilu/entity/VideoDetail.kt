/*
 * Video record decoded with kotlinx.serialization; every field, including published and duration,
 * is a nullable String.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class VideoDetail(

    val img: String?,
    val published: String?,
    val tiktok_video_url: String?,
    val title: String?,
    val video_duration: String?,
    val video_type: String?
)
