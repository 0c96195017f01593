/*
 * Loads the following list from DataSource for Paging 3 in numbered pages that start at 1. A zero
 * err_code yields a page with the keys of the neighbouring pages, while a non-zero code or any
 * thrown exception becomes LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedFollowingListPagingSource(val dataSource: DataSource) : PagingSource<Int, FollowTaskModel>() {


    /**
     * Returning null makes every refresh reload from page 1 instead of from the position the user
     * was viewing.
     */
    override fun getRefreshKey(state: PagingState<Int, FollowTaskModel>): Int? {
        return null
    }


    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowTaskModel> {
        return try {
            val page = params.key ?: 1

            val result = dataSource.queryFollowingList(
                page = page,
                size = params.loadSize
            )
            if (result.err_code == 0) {
                val pagination = result.payload

                // A null payload still gives an empty page with nextKey page + 1, because only
                // finished == true stops appending.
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
}
