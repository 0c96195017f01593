/*
 * Declares the Retrofit endpoints for browsing lives, products, videos and influencers, each as a
 * cursor-paged list plus a detail call by numeric id. Each list takes a nullable last_id cursor
 * and returns BasePagination. Retrofit omits a null last_id from the query, so null sends only
 * size.
 */
package com.ixlefen.bilu.api

import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ReviewApi {

    /* 获取直播列表 */
    @GET("/api/a/tt/1.0/gs/live-list")
    suspend fun getLiveList(
        @Query("last_id") lastId: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<BasePagination<LiveModel>>>

    /* 获取直播详情 */
    @GET("/api/a/tt/1.0/gs/live-detail")
    suspend fun getLiveDetail(
        @Query("id") id: Int
    ): Response<BaseResponse<LiveDetail>>

    /* 获取商品列表 */
    @GET("/api/a/tt/1.0/gs/product-list")
    suspend fun getProductList(
        @Query("last_id") lastId: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<BasePagination<ProductModel>>>

    /* 获取商品详情 */
    @GET("/api/a/tt/1.0/gs/product-detail")
    suspend fun getProductDetail(
        @Query("id") id: Int
    ): Response<BaseResponse<ProductDetail>>

    /* 获取视频列表 */
    @GET("/api/a/tt/1.0/gs/video-list")
    suspend fun getVideoList(
        @Query("last_id") lastId: String?,
        @Query("size") size: Int
    ): Response<BaseResponse<BasePagination<VideoModel>>>

    /* 获取视频详情 */
    @GET("/api/a/tt/1.0/gs/video-detail")
    suspend fun getVideoDetail(
        @Query("id") id: Int
    ): Response<BaseResponse<VideoDetail>>

    /**
     * The influencer-list path is exposed as getCreatorList with CreatorModel items, using the
     * same last_id cursor pattern as the lists above.
     */
    @GET("/api/a/tt/1.0/gs/influencer-list")
    suspend fun getCreatorList(
        @Query("last_id") lastId: String?, @Query("size") size: Int
    ): Response<BaseResponse<BasePagination<CreatorModel>>>

    /**
     * Detail lookup by numeric id, like the other three detail calls.
     */
    @GET("/api/a/tt/1.0/gs/influencer-detail")
    suspend fun getCreatorDetail(@Query("id") id: Int): Response<BaseResponse<CreatorDetail>>
}
