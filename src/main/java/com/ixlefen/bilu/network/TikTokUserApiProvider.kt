/*
 * Builds a new TikTokUserApi Retrofit service proxy each time this zero-argument function is
 * invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.TikTokUserApi

import retrofit2.Retrofit

internal class TikTokUserApiProvider(
    private val retrofit: Retrofit
) : () -> TikTokUserApi {
    override operator fun invoke(): TikTokUserApi = retrofit.create(TikTokUserApi::class.java)
}
