/*
 * Builds a new ReviewApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.ReviewApi

import retrofit2.Retrofit

internal class ReviewApiProvider(private val retrofit: Retrofit) : () -> ReviewApi {
    override operator fun invoke(): ReviewApi = retrofit.create(ReviewApi::class.java)
}
