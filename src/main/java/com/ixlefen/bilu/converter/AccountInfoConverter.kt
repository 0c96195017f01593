/*
 * Room column converter for a list of TikTokAccount: it encodes the list to a JSON string with the
 * default Json settings and decodes it back, keeping null as null in both directions.
 */
package com.ixlefen.bilu.converter

import androidx.room.TypeConverter

import com.ixlefen.bilu.entity.TikTokAccount

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

private val json = Json

class AccountInfoConverter {
    @TypeConverter
    fun dataToString(data: List<TikTokAccount>?): String? {
        return data?.let { json.encodeToString(data) }
    }

    @TypeConverter
    fun stringToData(value: String?): List<TikTokAccount>? {
        return value?.let {
            json.decodeFromString<List<TikTokAccount>>(value)
        }
    }
}
