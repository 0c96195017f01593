/*
 * Holds one cargo record as a serializable data class whose every property is nullable, so any
 * field can carry null.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The Keep annotation tells code shrinkers not to remove or rename this class.
 */
@Serializable
@Keep
data class MyCargoModel(
    val countdown: Int?,
    val cover_img: String?,
    val id: Int?,
    val reward_amount: String?,
    val sale_id: Int?,
    val shop_name: String?,
    val status: Int?,
    val status_desc: String?,
    val status_label: String?,
    val status_progress: Int?,
    val tt_avatar_url: String?,
    val tt_display_name: String?,
    val title: String?,
    val reward: Int?
)
