/*
 * Declares the Retrofit endpoints for sale tasks: browsing the catalog and its page info, taking,
 * cancelling and submitting tasks, reading a held task's details and video material, and starring
 * or showcasing items. Catalog and task-square calls use /sale/ paths, while calls on the user's
 * own tasks use /user-sale/. The two groups share CargoDetailModel and HandleCargoMission. Every
 * path starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL carries.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.CargoDetailModel
import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.entity.SaleTaskPageInfo
import com.ixlefen.bilu.entity.SaleTaskResponse
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import com.ixlefen.bilu.entity.TaskColdInfo
import com.ixlefen.bilu.entity.UserCargoInfo
import com.ixlefen.bilu.entity.VideoMaterial
import com.ixlefen.bilu.entity.VideoMaterialContent
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.model.HandleCargoMission
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.model.SubmitCargoMission

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CargoApi {

    /* 获取商品库的列表 */
    @GET("/api/a/tt/1.0/sale/list")
    suspend fun queryCargoList(
        @Query("page") page: Int, @Query("size") size: Int
    ): Response<BaseResponse<Pagination<CargoModel>>>

    /* 获取带货任务广场的信息 */
    @GET("/api/a/tt/1.0/sale/page-info")
    suspend fun getPageInfo(): Response<BaseResponse<SaleTaskPageInfo>>

    /* 获取带货冷却时间 */
    @GET("/api/a/tt/1.0/sale/countdown")
    suspend fun queryTaskColdInfo(): Response<BaseResponse<TaskColdInfo>>

    /* 获取品牌广场信息 */
    @GET("/api/a/tt/1.0/sale/square-page-info")
    suspend fun querySaleTask(): Response<BaseResponse<SaleTaskResponse>>

    /* 领取带货任务 */
    @POST("/api/a/tt/1.0/sale/receive-v3")
    suspend fun takeCargoMission(@Body id: HandleCargoMission): Response<BaseResponse<TakeSaleTaskResult>>

    /* 查看商品库的详情页信息 */
    @GET("/api/a/tt/1.0/sale/detail-page-info")
    suspend fun queryCargoDetail(@Query("id") id: Int): Response<BaseResponse<CargoDetailModel>>

    /**
     * Returns the same CargoDetailModel as queryCargoDetail, but from the /user-sale/ path that
     * the user's own task list also uses.
     */
    @GET("/api/a/tt/1.0/user-sale/detail-page-info")
    suspend fun queryMyCargoDetail(@Query("id") id: Int): Response<BaseResponse<CargoDetailModel>>

    /**
     * Paged by page number and size like queryCargoList, with status sent as an extra query
     * filter.
     */
    @GET("/api/a/tt/1.0/user-sale/list")
    suspend fun queryMyCargoList(
        @Query("status") status: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<BaseResponse<Pagination<MyCargoModel>>>

    @POST("/api/a/tt/1.0/user-sale/cancel")
    suspend fun cancelCargoTask(@Body body: HandleCargoMission): Response<BaseResponse<Empty>>

    @GET("/api/a/tt/1.0/user-sale/detail-material-v2")
    suspend fun getVideoMaterial(@Query("id") id: Int): Response<BaseResponse<VideoMaterial>>

    @GET("/api/a/tt/1.0/user-sale/detail-post-content")
    suspend fun getVideoMaterialContent(@Query("id") id: Int): Response<BaseResponse<VideoMaterialContent>>

    /**
     * Returns the same VideoMaterial type as getVideoMaterial, but from a separate
     * download-material path.
     */
    @GET("/api/a/tt/1.0/user-sale/download-material")
    suspend fun getVideoMaterialDownload(@Query("id") id: Int): Response<BaseResponse<VideoMaterial>>

    @GET("/api/a/tt/1.0/sale/submit-page-info")
    suspend fun getUserCargoInfo(@Query("id") id: Int): Response<BaseResponse<UserCargoInfo>>

    @POST("/api/a/tt/1.0/user-sale/submit")
    suspend fun submitCargoMission(@Body id: SubmitCargoMission): Response<BaseResponse<Empty>>

    /**
     * This call and addCargoToShowcase use the /api/a/api/1.0/ prefix instead of /api/a/tt/1.0/,
     * so they reach a different path tree on the same host.
     */
    @POST("/api/a/api/1.0/sale-task/star")
    suspend fun collectCargo(@Body id: HandleCargoMission): Response<BaseResponse<Empty>>

    @POST("/api/a/api/1.0/sale-task/add-to-showcase")
    suspend fun addCargoToShowcase(@Body id: HandleCargoMission): Response<BaseResponse<Empty>>
}
