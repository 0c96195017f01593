/*
 * Builds a new CargoApi Retrofit service proxy each time this zero-argument function is invoked.
 */
package com.ixlefen.bilu.network

import com.ixlefen.bilu.api.CargoApi

import retrofit2.Retrofit

internal class CargoApiProvider(private val retrofit: Retrofit) : () -> CargoApi {
    override operator fun invoke(): CargoApi = retrofit.create(CargoApi::class.java)
}
