/*
 * Retrofit suspend calls for video marker lists, page info, a single detail, submission and the
 * user's own marker orders. Each returns the raw Response wrapping BaseResponse, so callers check
 * the HTTP status before reading the body.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.MyVideoMarkerData
import com.ixlefen.bilu.entity.VideoMarkerData
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.VideoMarkerSubmit
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoMarkerApi {

    @GET("/api/a/tt/1.0/vm/list")
    suspend fun getVideoMarkerList(): Response<BaseResponse<VideoMarkerData>>

    @GET("/api/a/tt/1.0/vm/page-info")
    suspend fun getVideoMarkerPageInfo(): Response<BaseResponse<VideoMarkerPageInfo>>

    @GET("/api/a/tt/1.0/vm/detail-page-info")
    suspend fun getVideoMarkerDetail(@Query("id") id: Int): Response<BaseResponse<VideoMarkerDetailData>>

    @POST("/api/a/tt/1.0/vm/submit")
    suspend fun submitVideoMarker(@Body body: VideoMarkerSubmit): Response<BaseResponse<Empty>>

    @GET("/api/a/tt/1.0/vm-order/list")
    suspend fun getMyVideoMarkerList(@Query("status") status: Int): Response<BaseResponse<MyVideoMarkerData>>
}
