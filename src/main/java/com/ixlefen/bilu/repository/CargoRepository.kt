/*
 * Turns each DataSource call into a cold Flow that runs the call once per collection and emits its
 * single BaseResponse, while cargo lists are served as Paging 3 Pagers that start at page key 1
 * and load 20 items per page. Taking, submitting or cancelling a task also bumps a shared counter,
 * which observers follow through getCount. Nothing reaches the network until a flow is collected.
 * If a data-source call throws, the counter is left unchanged and the error goes to the collector.
 */
package com.ixlefen.bilu.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class CargoRepository(
    private val dataSource: DataSource,
): ICargoRepository {
    // Incremented whenever a task is taken, submitted or cancelled.
    private val _count = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * With replay = 1, a new collector at once gets the latest counter value, but it gets nothing
     * until the first take, submit or cancel.
     */
    override fun getCount(): Flow<Int> = _count.asSharedFlow()

    override fun querySaleTask(): Flow<BaseResponse<SaleTaskResponse>> = flow { emit(dataSource.querySaleTask()) }

    override fun getSalePageInfo(): Flow<BaseResponse<SaleTaskPageInfo>> = flow { emit(dataSource.getSalePageInfo()) }

    override fun queryTaskColdInfo(): Flow<BaseResponse<TaskColdInfo>> = flow { emit(dataSource.querySaleTaskColdInfo()) }

    /**
     * Returns a new source on every call, whereas queryCargoList lets its Pager build one through
     * the factory.
     */
    override fun getSaleTaskPagingSource(): PagingSource<Int, CargoModel> = PageKeyedCargoPagingSource(dataSource)

    override fun takeCargoMission(id: Int): Flow<BaseResponse<TakeSaleTaskResult>> = flow {
        val result = dataSource.takeCargoMission(id)
        // The next value comes from the replay cache, so the first action gives 0 + 1 = 1 and the
        // next gives 2. The bump happens after the call returns and before its response is
        // emitted, and it counts the call whatever the BaseResponse holds.
        _count.emit((_count.replayCache.firstOrNull() ?: 0) + 1)
        emit(result)
    }

    override fun submitCargoMission(id: Int, content: String): Flow<BaseResponse<Empty>> = flow {
        val result = dataSource.submitCargoMission(id, content)
        _count.emit((_count.replayCache.firstOrNull() ?: 0) + 1)
        emit(result)
    }

    override fun cancelCargoTask(id: Int): Flow<BaseResponse<Empty>> = flow {
        val result = dataSource.cancelCargoTask(id)
        _count.emit((_count.replayCache.firstOrNull() ?: 0) + 1)
        emit(result)
    }

    /**
     * The factory lambda gives the Pager a fresh source each time it refreshes or the old source
     * is invalidated.
     */
    override fun queryCargoList(): Flow<PagingData<CargoModel>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        initialKey = 1,
        pagingSourceFactory = { PageKeyedCargoPagingSource(dataSource) }
    ).flow

    override fun queryCargoDetail(id: Int): Flow<BaseResponse<CargoDetailModel>> = flow { emit(dataSource.queryCargoDetail(id)) }

    /**
     * The params lambda is passed uncalled to each source that the Pager creates.
     */
    override fun queryMyCargoList(params: () -> Int): Flow<PagingData<MyCargoModel>> = Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        initialKey = 1,
        pagingSourceFactory = { PageKeyedMyMissionPagingSource(dataSource, params) }
    ).flow

    override fun queryMyCargoDetail(id: Int): Flow<BaseResponse<CargoDetailModel>> = flow { emit(dataSource.queryMyCargoDetail(id)) }

    override fun getUserCargoInfo(userCargoId: Int): Flow<BaseResponse<UserCargoInfo>> = flow { emit(dataSource.getUserCargoInfo(userCargoId)) }

    override fun getVideoMaterial(id: Int): Flow<BaseResponse<VideoMaterial>> = flow { emit(dataSource.getVideoMaterial(id)) }
    /**
     * Same shape as getVideoMaterial, but it goes through the DataSource download call.
     */
    override fun getVideoMaterialDownload(id: Int): Flow<BaseResponse<VideoMaterial>> = flow { emit(dataSource.getVideoMaterialDownload(id)) }

    override fun getVideoMaterialContent(id: Int): Flow<BaseResponse<VideoMaterialContent>> = flow { emit(dataSource.getVideoMaterialContent(id)) }
}
