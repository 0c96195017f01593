/*
 * Carries live-room metrics as nullable strings; @Keep stops code shrinking from removing or
 * renaming this serializable class.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class LiveDetailLiveData(
    // 参与率
    val engagement_rate: String?,

    // 涨粉
    val followers_gained: String?,

    // 直播间总GMV
    val live_gmv: String?,

    // 直播间总销量
    val live_total_units_sold: String?,

    // 峰值观众
    val peak_viewers: String?,

    // 直播间总观众
    val total_viewers: String?
)
