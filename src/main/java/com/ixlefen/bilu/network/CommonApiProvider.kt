/*
 * Builds a new CommonApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.CommonApi

import retrofit2.Retrofit

internal class CommonApiProvider(private val retrofit: Retrofit) : () -> CommonApi {
    override operator fun invoke(): CommonApi = retrofit.create(CommonApi::class.java)
}
