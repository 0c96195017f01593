/*
 * Wraps DataSource calls for coin balance, cash-out info and paged coin and cash-out history as
 * cold flows and Paging 3 pagers, and signals each successful cash-out to listeners. Each one-shot
 * query repeats its network call every time its flow is collected. Cash-out records page by
 * integer key starting at 1, and coin records by string key starting empty.
 */
package com.ixlefen.bilu.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.ixlefen.bilu.entity.CashOutInfo
import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.entity.Empty
import com.ixlefen.bilu.entity.UserCoinInfo
import com.ixlefen.bilu.model.BaseResponse
import com.ixlefen.bilu.network.DataSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

class CoinRepository constructor(private val dataSource: DataSource) : ICoinRepository {

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends, and a late subscriber still receives the
     * most recent cash-out signal.
     */
    private val _cashOut = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    override fun getTotalCashOut(): Flow<String> = _cashOut.asSharedFlow()

    override fun queryCashOutInfo(): Flow<BaseResponse<CashOutInfo>> {
        return flow { emit(dataSource.queryCashOutInfo()) }
    }

    override fun queryCashOutRecordList(): Flow<PagingData<CashOutRecord>> {
        // The factory builds a new source each time, since Paging needs a fresh PagingSource after
        // every invalidation.
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            initialKey = 1,
            pagingSourceFactory = {
                PageKeyedCashOutRecordPagingSource(dataSource)
            }).flow
    }

    /**
     * This gives callers a bare source so they can build their own Pager.
     */
    override fun queryCashOutRecordPagingSource(): PagingSource<Int, CashOutRecord> {
        return PageKeyedCashOutRecordPagingSource(dataSource)
    }

    override fun queryCoinRecordList(): Flow<PagingData<CoinRecord>> {
        return Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            initialKey = "",
            pagingSourceFactory = { PageKeyedCoinRecordPagingSource(dataSource) }
        ).flow
    }

    override fun queryCoinRecordPagingSource(): PagingSource<String, CoinRecord> {
        return PageKeyedCoinRecordPagingSource(dataSource)
    }

    override fun queryUserCoinInfo(): Flow<BaseResponse<UserCoinInfo>> {
        return flow { emit(dataSource.queryUserCoinInfo()) }
    }

    override fun submitCashOut(
        amount: String,
        cashOutAccount: String
    ): Flow<BaseResponse<Empty>> = flow {
        val result = dataSource.submitCashOut(amount, cashOutAccount)
        // Only err_code 0 raises the signal, and it is sent before the result reaches the
        // collector; the millisecond timestamp changes with each submit.
        if (result.err_code == 0) {
            _cashOut.emit(System.currentTimeMillis().toString())
        }
        emit(result)
    }

}
