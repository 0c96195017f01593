/*
 * Serializable marker entry whose three nullable fields map directly to same-named snake_case
 * keys.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MyVideoMarkerItem(
    val cover_img: String?,
    val title: String?,
    val status_label: String?

)
