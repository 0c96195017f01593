/*
 * Supplies CargoModel pages to the Paging library by 1-based page number, querying the data source
 * once per page and mapping a zero err_code to a Page and anything else to an Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.CargoModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedCargoPagingSource(val dataSource: DataSource) : PagingSource<Int, CargoModel>() {

    /**
     * Null makes a refresh restart with a null key, which load turns into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, CargoModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CargoModel> {
        return try {
            // Start refresh at page 1 if undefined.
            val nextPageNumber = params.key ?: 1
            val response = dataSource.queryCargoList(nextPageNumber, params.loadSize)
            if(response.err_code==0) {
                val pagination = response.payload
                // Key 3 with finished false gives prevKey 2 and nextKey 4; finished null also
                // keeps paging, and only true ends it.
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
