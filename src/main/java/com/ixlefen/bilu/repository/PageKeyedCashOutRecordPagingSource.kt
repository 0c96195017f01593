/*
 * Supplies CashOutRecord pages to the Paging library by 1-based page number; each load queries one
 * page of cash-out records and turns a non-zero err_code into a CustomHttpException.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.CashOutRecord
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedCashOutRecordPagingSource(val dataSource: DataSource) : PagingSource<Int, CashOutRecord>() {

    /**
     * Returning null means a refreshed list reloads from page 1 instead of near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, CashOutRecord>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CashOutRecord> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            val response = dataSource.queryCashOutRecordList(nextPageNumber, params.loadSize)
            if(response.err_code==0) {
                val pagination = response.payload
                // Page 1 gets no prevKey, so nothing loads before it; the next page is requested
                // unless finished is exactly true.
                LoadResult.Page(
                    data = pagination.data?:emptyList(),
                    prevKey = if (nextPageNumber>1) nextPageNumber - 1 else null,
                    nextKey = if (pagination.finished!=true) nextPageNumber + 1 else null
                )
            }else{
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
