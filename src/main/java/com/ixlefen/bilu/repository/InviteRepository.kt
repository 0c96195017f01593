/*
 * Implements the invite repository over DataSource. Each property builds its Flow inside a getter,
 * so every read creates a new flow or Pager.
 */
package com.ixlefen.bilu.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.entity.InviteData
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds only the DataSource. Each paging source it creates gets the same instance.
 */
class InviteRepository(
    private val dataSource: DataSource,
) : IInviteRepository {
    /**
     * The flow builder calls getMentorData only when the flow is collected, once per collection.
     */
    override val mentorData: Flow<BaseResponse<InviteData>> get() {
        return flow {
            emit(dataSource.getMentorData())
        }
    }

    /**
     * Each read creates a new Pager with pages of 20. Initial key 0 goes to the receipt source,
     * and the factory makes a fresh source on each invalidation.
     */
    override val mentorDetail: Flow<PagingData<ReceiptData>> get() {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            initialKey = 0,
            pagingSourceFactory = { PageKeyedReceiptPagingSource(dataSource) }
        ).flow
    }

    /**
     * Same paging setup as mentorDetail, but it uses the invited-user source.
     */
    override val apprenticeList: Flow<PagingData<ApprenticeData>> get() {
        // Initial key 0 is handed to the invited-user source on the first load.
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            initialKey = 0,
            pagingSourceFactory = { PageKeyedInvitedPagingSource(dataSource) }
        ).flow
    }

}
