/*
 * Serializable cooldown data: a countdown, its text form and a tip, all nullable.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TaskColdInfo(
    val valid_countdown: Int?,// 倒计时
    val valid_countdown_txt: String?,// 倒计时（文本）
    val valid_tip: String?,// 冷却文案
)
