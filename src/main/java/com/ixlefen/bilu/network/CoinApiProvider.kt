/*
 * Builds a new CoinApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.CoinApi

import retrofit2.Retrofit

internal class CoinApiProvider(private val retrofit: Retrofit) : () -> CoinApi {
    override operator fun invoke(): CoinApi = retrofit.create(CoinApi::class.java)
}
