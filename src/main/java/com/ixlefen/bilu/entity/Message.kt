/*
 * Holds one serializable message record whose fields may all be null, plus a flag derived from its
 * type code.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Message(
    val body: MessageBody?,
    val expire_at: Int?,
    val id: Int?,
    val message_type: Int?,
    val type: Int?
) {

    /**
     * True only when type is 2 through 6 inclusive; a null type gives false.
     */
    val isCashOutMessage: Boolean
        get() = type == 2 || type == 3 || type == 4 || type == 5 || type == 6

    override fun toString(): String = "Message(body=$body, expire_at=$expire_at, id=$id, " +
            "message_type=$message_type, type=$type)"
}
