/*
 * Holds a message payload read and written by kotlinx.serialization, where each of the nine fields
 * is nullable so a null value decodes, and @Keep guards it against shrinking.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class MessageBody(
    val title: String?,
    val desc: String?,
    val text: String?,
    val phone: String?,
    val service_provider: String?,
    val amount: Float?,
    val card_number: String?,
    val password: String?,
    val account: String?
){
    /**
     * Gives the same field-by-field text a data class prints by default.
     */
    override fun toString(): String {
        return "MessageBody(title=$title, desc=$desc, text=$text, phone=$phone, service_provider=$service_provider, amount=$amount, card_number=$card_number, password=$password, account=$account)"
    }
}
