/*
 * Exposes each DataSource call as a cold Flow. Single-result calls (details, marker data, submit)
 * wrap the call in flow { emit(...) }, so the request runs only when the flow is collected, and
 * again on every new collection. The creator, live, product and video lists each come in two
 * forms: a Pager-backed PagingData stream, and a direct overload that takes lastId and size and
 * returns one BasePagination page. The only shared state is the injected dataSource.
 */
package com.ixlefen.bilu.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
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
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ReviewRepository(private val dataSource: DataSource) : IReviewRepository {
    override fun getCreatorDetail(id: Int): Flow<BaseResponse<CreatorDetail>> {
        // No exception handling here, so a failure thrown by dataSource reaches the collector of
        // this flow.
        return flow { emit(dataSource.getCreatorDetail(id)) }
    }

    /**
     * initialLoadSize is set to 20 because Paging's default first load is three pages, which would
     * be 60 items here. The factory builds a new paging source each time, because an invalidated
     * PagingSource cannot be reused.
     */
    override fun getCreatorList(): Flow<PagingData<CreatorModel>> = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            PageKeyedCreatorPagingSource(dataSource)
        }
    ).flow

    override fun getLiveDetail(id: Int): Flow<BaseResponse<LiveDetail>> {
        return flow { emit(dataSource.getLiveDetail(id)) }
    }

    override fun getLiveList(): Flow<PagingData<LiveModel>> = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            PageKeyedLivePagingSource(dataSource)
        }
    ).flow

    /**
     * status is passed through unchanged.
     */
    override fun getMyVideoMarkerList(status: Int): Flow<BaseResponse<MyVideoMarkerData>> {
        return flow { emit(dataSource.getMyVideoMarkerList(status)) }
    }

    override fun getProductDetail(id: Int): Flow<BaseResponse<ProductDetail>> {
        return flow { emit(dataSource.getProductDetail(id)) }
    }

    override fun getProductList(): Flow<PagingData<ProductModel>> = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            PageKeyedProductPagingSource(dataSource)
        }
    ).flow

    override fun getVideoDetail(id: Int): Flow<BaseResponse<VideoDetail>> {
        return flow { emit(dataSource.getVideoDetail(id)) }
    }

    override fun getVideoList(): Flow<PagingData<VideoModel>> = Pager(
        PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = {
            PageKeyedVideoPagingSource(dataSource)
        }
    ).flow

    override fun getVideoMarkerDetail(id: Int): Flow<BaseResponse<VideoMarkerDetailData>> {
        return flow { emit(dataSource.getVideoMarkerDetail(id)) }
    }

    override fun getVideoMarkerList(): Flow<BaseResponse<VideoMarkerData>> {
        return flow { emit(dataSource.getVideoMarkerList()) }
    }

    override fun getVideoMarkerPageInfo(): Flow<BaseResponse<VideoMarkerPageInfo>> {
        return flow { emit(dataSource.getVideoMarkerPageInfo()) }
    }

    /**
     * Although this is a write, it is still cold: nothing is submitted until collection, and
     * collecting twice submits twice.
     */
    override fun submitVideoMarker(id: Int): Flow<BaseResponse<Empty>> {
        return flow { emit(dataSource.submitVideoMarker(id)) }
    }

    /**
     * This overload bypasses Paging. lastId, which may be null, and size go straight to the data
     * source, so the caller keeps the cursor between calls.
     */
    override fun getCreatorList(lastId: String?, size: Int): Flow<BaseResponse<BasePagination<CreatorModel>>> {
        return flow { emit(dataSource.getCreatorList(lastId, size)) }
    }

    override fun getLiveList(lastId: String?, size: Int): Flow<BaseResponse<BasePagination<LiveModel>>> {
        return flow { emit(dataSource.getLiveList(lastId, size)) }
    }

    override fun getProductList(lastId: String?, size: Int): Flow<BaseResponse<BasePagination<ProductModel>>> {
        return flow { emit(dataSource.getProductList(lastId, size)) }
    }

    /**
     * Mirrors the other cursor overloads: one page per collection, with no caching between calls.
     */
    override fun getVideoList(lastId: String?, size: Int): Flow<BaseResponse<BasePagination<VideoModel>>> {
        return flow { emit(dataSource.getVideoList(lastId, size)) }
    }
}
