/*
 * Builds a new InviteApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.InviteApi

import retrofit2.Retrofit

internal class InviteApiProvider(private val retrofit: Retrofit) : () -> InviteApi {
    override operator fun invoke(): InviteApi = retrofit.create(InviteApi::class.java)
}
