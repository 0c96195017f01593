/*
 * Builds a new VideoMarkerApi Retrofit service proxy each time this zero-argument function is
 * invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.VideoMarkerApi

import retrofit2.Retrofit

internal class VideoMarkerApiProvider(private val retrofit: Retrofit) : () -> VideoMarkerApi {
    override operator fun invoke(): VideoMarkerApi = retrofit.create(VideoMarkerApi::class.java)
}
