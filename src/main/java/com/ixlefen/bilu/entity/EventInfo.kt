/*
 * Serializable pair of nullable message and type strings, kept from shrinking, with a readable
 * toString.
 */
package com.ixlefen.bilu.entity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class EventInfo(val msg: String?, val type: String?) {

    override fun toString(): String {
        return "EventInfo(msg=$msg, type=$type)"
    }
}
