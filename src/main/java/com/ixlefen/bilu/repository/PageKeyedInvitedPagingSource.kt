/*
 * Loads apprentice data from DataSource for Paging 3 and only ever appends forward. The first
 * request sends offset 0, and each later request sends the id of the previous page's last item as
 * the offset. The key is therefore an id cursor rather than a count of items.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.ApprenticeData
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedInvitedPagingSource(
    val dataSource:DataSource
) : PagingSource<Int, ApprenticeData>() {

    override fun getRefreshKey(state: PagingState<Int, ApprenticeData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ApprenticeData> {
        return try {
            val page = params.key ?: 0

            val result = dataSource.getApprenticeList(
                offset = page,
                size = params.loadSize
            )

            if (result.err_code == 0) {
                val pagination = result.payload

                // prevKey is always null, so nothing loads before the first page. A null or empty
                // data list gives a null nextKey and ends appending.
                LoadResult.Page(
                    data = pagination?.data ?: emptyList(),
                    prevKey = null,
                    // the id of the last item is the key of the next page
                    nextKey = if (pagination?.data.isNullOrEmpty()) null else pagination?.data?.last()?.id
                )
            } else {
                LoadResult.Error(CustomHttpException(result.err_code, result.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
