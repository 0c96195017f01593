/*
 * Serializable pair of nullable sale and task ids, kept through code shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TakeSaleTaskResult(
    val sale_id: Int?,// 销售id
    val tt_id: Int?,// 任务id
)
