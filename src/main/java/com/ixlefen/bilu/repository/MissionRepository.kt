/*
 * Exposes mission and follower data from the injected DataSource as Kotlin flows. Single requests
 * are wrapped in cold flows that each emit one BaseResponse when collected. The three lists are
 * exposed as Paging 3 pagers whose factories build a page-keyed source over the same DataSource.
 * The only change made to data on its way through is in getMissionDetail, which sets the requested
 * id on a successful payload.
 */
package com.ixlefen.bilu.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.FollowTaskColdInfo
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.entity.FollowersData
import com.ixlefen.bilu.entity.FollowersRanking
import com.ixlefen.bilu.entity.MissionDetail
import com.ixlefen.bilu.entity.MissionDetailModel
import com.ixlefen.bilu.entity.MissionInfo
import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.network.DataSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The only state it holds is dataSource, and each method call builds a new flow.
 */
class MissionRepository(private val dataSource: DataSource) : IMissionRepository {
    override fun getMissionPageInfo(): Flow<BaseResponse<MissionInfo>> {
        // The flow is cold, so the request runs only when the flow is collected, and again on
        // every new collection. A failing request throws to the collector, since nothing here
        // catches it.
        return flow {
            emit(dataSource.getMissionPageInfo())
        }
    }

    override fun getMissionList(): Flow<PagingData<MissionModel>> {
        // A null initial key leaves the choice of first page to the paging source, and each load
        // asks for 10 items. The factory lambda builds a new source on every refresh, because
        // Paging 3 cannot reuse an invalidated source.
        return Pager(
            config = PagingConfig(pageSize = 10, initialLoadSize = 10),
            initialKey = null,
            pagingSourceFactory = {
                PageKeyedFollowTaskPagingSource(dataSource)
            }
        ).flow
    }

    override fun takeMission(taskId: Int): Flow<BaseResponse<MissionDetailModel>> {
        return flow {
            emit(dataSource.takeMission(taskId))
        }
    }

    override fun getMissionDetail(id: Int?): Flow<BaseResponse<MissionDetail>> {
        return flow {
            // The id is passed on as given, even when it is null.
            val data = dataSource.getMissionDetail(id)
            // The detail payload doesn't carry its own id; attach the requested one on success
            if (data.err_code == 0) {
                data.payload.id = id
            }
            // The response is emitted whatever err_code is, so callers must check err_code before
            // reading payload.
            emit(data)
        }
    }

    override fun checkMission(): Flow<BaseResponse<Empty>> {
        return flow {
            emit(dataSource.checkMission())
        }
    }

    override fun finishMission(
        taskId: Int,
        imgs: List<String>
    ): Flow<BaseResponse<MissionDetailModel>> {
        return flow {
            // The imgs list goes to dataSource unchanged, and an empty list is neither rejected
            // nor filtered here.
            emit(dataSource.finishMission(taskId, imgs))
        }
    }

    override fun quitMission(taskId: Int): Flow<BaseResponse<Empty>> {
        return flow {
            emit(dataSource.quitMission(taskId))
        }
    }

    override fun queryFollowerList(): Flow<BaseResponse<FollowersData>> {
        return flow {
            emit(dataSource.queryFollowerList())
        }
    }

    override fun queryFollowingList(): Flow<PagingData<FollowTaskModel>> {
        // The first load asks for one page of 20, as the page numbers assume. Pages are numbered
        // from 1.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
            ),
            initialKey = 1,
            pagingSourceFactory = {
                PageKeyedFollowingListPagingSource(dataSource)
            }
        ).flow
    }

    override fun queryTaskColdInfo(): Flow<BaseResponse<FollowTaskColdInfo>> {
        return flow {
            emit(dataSource.queryTaskColdInfo())
        }
    }

    override fun queryUnverifiedList(): Flow<PagingData<FollowTaskModel>> {
        // Same paging setup as the following list: 20 per page, the first load too, and keys
        // starting at 1.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
            ),
            initialKey = 1,
            pagingSourceFactory = {
                PageKeyedUnverifiedListPagingSource(dataSource)
            }
        ).flow
    }

    /**
     * Like the other single-response methods, this flow emits one value and then completes.
     */
    override fun queryFollowersRanking(): Flow<BaseResponse<FollowersRanking>> {
        return flow {
            emit(dataSource.queryFollowersRanking())
        }
    }

}
