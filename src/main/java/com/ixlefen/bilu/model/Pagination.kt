/*
 * Serializable page of generic items with page number, size and finished flag, all nullable.
 */
package com.ixlefen.bilu.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Pagination<T>(
    val data: List<T>?,
    val finished:Boolean?,
    val page:Int?,
    val size:Int?
)
