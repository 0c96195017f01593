/*
 * Holds one serializable coin record whose title turns its amount into signed points text; @Keep
 * keeps the class from being stripped or renamed.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import com.ixlefen.bilu.util.points
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CoinRecord(
    val id: Int?,
    val amount: Int?,
    val tags: List<Tag>?,
    val icon: String?,
    val time_ts: Int?,
    val desc: String?,
    val status: Int?,
    val extra_data: CoinRecordExtraData?,
) {
    val title: String?
        get() {
            // Only amounts above zero get a leading "+"; zero or negative amounts use the points
            // text alone, and a null amount gives a null title.
            return if(this.amount != null && this.amount > 0) {
                "+${this.amount.points}"
            }else{
                this.amount?.let {
                    it.points
                }
            }
        }
}
