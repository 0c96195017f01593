/*
 * Builds a new AuthApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.AuthApi

import retrofit2.Retrofit

internal class AuthApiProvider(private val retrofit: Retrofit) : () -> AuthApi {
    override operator fun invoke(): AuthApi = retrofit.create(AuthApi::class.java)
}
