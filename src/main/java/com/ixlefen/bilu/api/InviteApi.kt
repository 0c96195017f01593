/*
 * Declares the Retrofit endpoints for the mentor feature: the apprentice list, a user log returned
 * as ReceiptData, and summary data returned as InviteData.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.Pagination

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface InviteApi {

    /**
     * Pages by offset and size rather than by page number, and getMentorDetail pages the same way.
     */
    @GET("/api/a/tt/1.0/mentor/apprentice_list")
    suspend fun getApprenticeList(
        @Query("offset") offset: Int,
        @Query("size") size: Int
    ): Response<BaseResponse<Pagination<ApprenticeData>>>

    @GET("/api/a/tt/1.0/mentor/user_log")
    suspend fun getMentorDetail(
        @Query("offset") offset: Int,
        @Query("size") size: Int
    ): Response<BaseResponse<Pagination<ReceiptData>>>

    @GET("/api/a/tt/1.0/mentor/user_data")
    suspend fun getMentorData(): Response<BaseResponse<InviteData>>
}
