/*
 * Builds a new TiktokMissionApi Retrofit service proxy each time this zero-argument function is
 * invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.TiktokMissionApi

import retrofit2.Retrofit

internal class MissionApiProvider(private val retrofit: Retrofit) : () -> TiktokMissionApi {
    override operator fun invoke(): TiktokMissionApi = retrofit.create(TiktokMissionApi::class.java)
}
