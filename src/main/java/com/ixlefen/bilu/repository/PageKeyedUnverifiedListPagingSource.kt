/*
 * Loads pages of unverified FollowTaskModel items from queryUnverifiedList using page numbers that
 * start at 1. The server's finished flag decides whether another page follows. A non-zero
 * err_code, or any thrown exception, becomes a LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.FollowTaskModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.network.DataSource

/**
 * Page keyed unverified list source
 * Key列表
 *
 * @property dataSource
 */
class PageKeyedUnverifiedListPagingSource(val dataSource: DataSource) :
    PagingSource<Int, FollowTaskModel>() {

    /**
     * A null refresh key makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FollowTaskModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowTaskModel> {
        try {
            val page = params.key ?: 1

            val response = dataSource.queryUnverifiedList(page, params.loadSize)

            return if (response.err_code == 0) {
                val repos = (response.payload as Pagination<FollowTaskModel>).data ?: emptyList()

                // For key 3 this gives prevKey 2 and nextKey 4. nextKey becomes null only when
                // finished is exactly true, so a null or false flag keeps paging forward.
                LoadResult.Page(
                    data = repos,
                    prevKey = if (page > 1) page - 1 else null,
                    nextKey = if ((response.payload as Pagination<FollowTaskModel>).finished == true) null else page + 1
                )
            } else {
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {

            return LoadResult.Error(e)
        }
    }


}
