/*
 * Declares the browsing and video-review operations for videos, products, creators and live
 * streams. Each of those four lists is offered twice. One overload is a ready PagingData stream.
 * The other takes a String lastId cursor and a page size and returns one BasePagination page, for
 * callers that page by hand. Review calls are not paged and return whole data objects.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingData
import com.ixlefen.bilu.entity.CreatorDetail
import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.LiveDetail
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.entity.MyVideoMarkerData
import com.ixlefen.bilu.entity.ProductDetail
import com.ixlefen.bilu.entity.ProductModel
import com.ixlefen.bilu.entity.VideoDetail
import com.ixlefen.bilu.entity.VideoMarkerData
import com.ixlefen.bilu.entity.VideoMarkerDetailData
import com.ixlefen.bilu.entity.VideoMarkerPageInfo
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.model.BaseResponse
import kotlinx.coroutines.flow.Flow

interface IReviewRepository {
    /**
     * Returns one video by its Int id. The list overloads below page by a String cursor instead.
     */
    fun getVideoDetail(id: Int): Flow<BaseResponse<VideoDetail>>

    /**
     * 视频列表
     */
    fun getVideoList(): Flow<PagingData<VideoModel>>

    /**
     * The cursor is the String lastId, not a page number, and it is nullable.
     */
    fun getVideoList(
        lastId: String?,
        size: Int
    ): Flow<BaseResponse<BasePagination<VideoModel>>>

    /**
     * Looks up a single product by its Int id, returned inside a BaseResponse.
     */
    fun getProductDetail(id: Int): Flow<BaseResponse<ProductDetail>>

    /**
     * Ready paged stream of products; the overload below fetches one page by cursor.
     */
    fun getProductList(): Flow<PagingData<ProductModel>>
    /**
     * Same cursor form as getVideoList: a nullable String lastId plus a page size.
     */
    fun getProductList(
        lastId: String?,
        size: Int
    ): Flow<BaseResponse<BasePagination<ProductModel>>>

    /**
     * 提交视频审核
     */
    fun submitVideoMarker(id: Int): Flow<BaseResponse<Empty>>

    /**
     * 我提交的视频审核
     */
    fun getMyVideoMarkerList(status: Int): Flow<BaseResponse<MyVideoMarkerData>>

    /**
     * 视频审核页面信息
     */
    fun getVideoMarkerPageInfo(): Flow<BaseResponse<VideoMarkerPageInfo>>

    /**
     * 获取视频审核列表
     */
    fun getVideoMarkerList(): Flow<BaseResponse<VideoMarkerData>>

    /**
     * 获取视频审核详情
     */
    fun getVideoMarkerDetail(id: Int): Flow<BaseResponse<VideoMarkerDetailData>>

    /**
     * 博主详情
     */
    fun getCreatorDetail(id: Int): Flow<BaseResponse<CreatorDetail>>

    /**
     * Paged creator stream for list screens.
     */
    fun getCreatorList(): Flow<PagingData<CreatorModel>>
    /**
     * Manual single-page fetch of creators by cursor.
     */
    fun getCreatorList(
        lastId: String?,
        size: Int
    ): Flow<BaseResponse<BasePagination<CreatorModel>>>

    /**
     * Paged live-stream list.
     */
    fun getLiveList(): Flow<PagingData<LiveModel>>
    /**
     * Manual single-page fetch of live streams, keyed by the nullable lastId cursor.
     */
    fun getLiveList(
        lastId: String?,
        size: Int
    ): Flow<BaseResponse<BasePagination<LiveModel>>>
    /**
     * Looks up one live stream by id.
     */
    fun getLiveDetail(id: Int): Flow<BaseResponse<LiveDetail>>

}
