/*
 * Declares the data operations for cargo (goods) listings, sale tasks and video material. List
 * screens get either ready paged streams of PagingData or a raw PagingSource for callers that
 * build their own Pager. Single requests come back as a Flow of BaseResponse. getCount is the
 * exception: it is a plain Int stream.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingData
import androidx.paging.PagingSource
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
import kotlinx.coroutines.flow.Flow

interface ICargoRepository {
    //货源主页商品列表
    fun queryCargoList(): Flow<PagingData<CargoModel>>

    //货源详情
    fun queryCargoDetail(id: Int): Flow<BaseResponse<CargoDetailModel>>

    /**
     * Returns a PagingSource keyed by Int instead of a PagingData stream, so the caller must wrap
     * it in its own Pager and config.
     */
    fun getSaleTaskPagingSource(): PagingSource<Int, CargoModel>

    /**
     * The parameter is a function rather than an Int, so an implementation can call it on each
     * load and pick up the current value instead of one fixed when the stream was built.
     */
    fun queryMyCargoList(params: () -> Int): Flow<PagingData<MyCargoModel>>

    //货源详情
    fun queryMyCargoDetail(id: Int): Flow<BaseResponse<CargoDetailModel>>

    //卖货任务页面信息
    fun getSalePageInfo(): Flow<BaseResponse<SaleTaskPageInfo>>

    //个人货源详情
    fun getUserCargoInfo(userCargoId: Int): Flow<BaseResponse<UserCargoInfo>>

    //领取卖货任务
    fun takeCargoMission(id: Int): Flow<BaseResponse<TakeSaleTaskResult>>

    //放弃卖货任务
    fun cancelCargoTask(id: Int): Flow<BaseResponse<Empty>>

    //提交卖货任务
    fun submitCargoMission(id: Int, content: String): Flow<BaseResponse<Empty>>

    //冷却时间
    fun queryTaskColdInfo(): Flow<BaseResponse<TaskColdInfo>>

    //获取未完成的卖货任务
    fun querySaleTask(): Flow<BaseResponse<SaleTaskResponse>>

    /**
     * Has the same result type as getVideoMaterialDownload below, so the two differ only in which
     * request is made.
     */
    fun getVideoMaterial(id: Int): Flow<BaseResponse<VideoMaterial>>

    /**
     * 获取素材页文案
     */
    fun getVideoMaterialContent(id: Int): Flow<BaseResponse<VideoMaterialContent>>

    /**
     * 获取下载视频
     */
    fun getVideoMaterialDownload(id: Int): Flow<BaseResponse<VideoMaterial>>

    /**
     * Unlike the other queries, the count is not wrapped in BaseResponse, so no status or message
     * reaches the caller.
     */
    fun getCount(): Flow<Int>

}
