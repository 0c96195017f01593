/*
 * Serializable follow counts with getters that turn nullable numbers into text.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class FollowInfo(
    var new_cnt: Int?,
    val value: Int?
) {
    /**
     * A null count becomes an empty string rather than "null".
     */
    fun getNewCntString(): String = new_cnt?.toString() ?: ""
    fun getValueString(): String = value?.toString() ?: ""
}
