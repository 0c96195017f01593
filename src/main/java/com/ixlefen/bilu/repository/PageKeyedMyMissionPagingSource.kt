/*
 * Loads the user's cargo list from DataSource for Paging 3 in numbered pages that start at 1,
 * filtered by a status that getStatus supplies. Each load reads the status again. A zero err_code
 * then gives a page with the neighbouring keys, and anything else, including thrown exceptions,
 * gives LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.MyCargoModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedMyMissionPagingSource(
        val dataSource: DataSource,
        val getStatus: () -> Int
) : PagingSource<Int, MyCargoModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyCargoModel> {
        return try {
            val page = params.key ?: 1
            // This runs on every load, so any page loaded after the status changes uses the new
            // value, even within the same stream.
            val status = getStatus.invoke()
            val result = dataSource.queryMyCargoList(
                    status = status,
                    page = page,
                    pageSize = params.loadSize
            )
            if (result.err_code == 0) {
                val pagination = result.payload
                LoadResult.Page(
                        data = pagination?.data ?: emptyList(),
                        prevKey = if (page > 1) page - 1 else null,
                        nextKey = if (pagination?.finished != true) page + 1 else null
                )

            } else {
                LoadResult.Error(CustomHttpException(result.err_code, result.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning 1 makes every refresh restart at the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, MyCargoModel>): Int? {
        return 1
    }


}
