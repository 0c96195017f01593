/*
 * Pages CoinRecord entries forward only, using the last_id string from each response as the cursor
 * for the next request; a null key asks for the first batch.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.CoinRecord
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedCoinRecordPagingSource(val dataSource: DataSource) : PagingSource<String, CoinRecord>() {

    override fun getRefreshKey(state: PagingState<String, CoinRecord>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CoinRecord> {
        return try {
            val lastId = params.key
            val response = dataSource.queryCoinRecordList(lastId,params.loadSize)
            if(response.err_code==0) {
                val pagination = response.payload
                // prevKey is always null, so only appends happen; paging stops on an empty list,
                // while a null data list still passes last_id on as the next key.
                LoadResult.Page(
                    data = pagination.data?:emptyList(),
                    prevKey = null,
                    nextKey =  if (pagination.data?.isEmpty() == true) null else pagination.last_id
                )
            }else{
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
