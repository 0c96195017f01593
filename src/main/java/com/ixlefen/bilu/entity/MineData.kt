/*
 * Two nullable integers, named to match snake_case payload keys, serialized through
 * kotlinx.serialization and kept by @Keep.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MineData(
    val advance_top_3_num: Int?,
    val ranking: Int?
){
    override fun toString(): String {
        return "MineData(advance_top_3_num=$advance_top_3_num, ranking=$ranking)"
    }
}
