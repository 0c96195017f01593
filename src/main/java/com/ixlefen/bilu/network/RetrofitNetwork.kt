package com.ixlefen.bilu.network

import java.io.IOException

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import retrofit2.Response

/**
 * A null body or error body throws IllegalStateException; undecodable error text throws a kotlinx
 * serialization exception.
 */
@Throws(IOException::class)
inline fun <reified T : Any> Response<T>.transResponse(networkJson: Json): T {
    return if (isSuccessful) {
        checkNotNull(body())
    } else {
        // error responses are decoded with the same serializer as the success body
        val errorText = checkNotNull(errorBody()).string()
        networkJson.decodeFromString(networkJson.serializersModule.serializer<T>(), errorText)
    }
}
