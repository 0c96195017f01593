/*
 * Declares one Retrofit search call whose URL the caller supplies through @Url, with three query
 * parameters added. Unlike the other APIs, its result is not wrapped in BaseResponse.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.model.TiktokSearchResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface TikTokApi {

    /* 获取粉丝信息 */
    @GET
    suspend fun searchUserFollower(
        @Url url: String,
        @Query("search_string") search_string: String,
        @Query("search_scene") search_scene: String,
        @Query("to_uid") to_uid: String
    ): Response<TiktokSearchResponse>
}
