/*
 * Loads live items from DataSource for Paging 3 using a string cursor that starts as null and
 * moves forward only. Each request passes the previous response's last_id as lastId. A non-zero
 * err_code or a thrown exception comes back as LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.LiveModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedLivePagingSource(
        val dataSource:DataSource
) : PagingSource<String, LiveModel>() {
    override fun getRefreshKey(state: PagingState<String, LiveModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, LiveModel> {
        return try {
            val key = params.key

            val result = dataSource.getLiveList(
                    lastId = key,
                    size = params.loadSize
            )

            if (result.err_code == 0) {

                val pagination = result.payload

                // For example, requesting key K and getting last_id K back yields a null nextKey.
                // If the payload is null on the first load, key and last_id are both null, so
                // loading stops there as well.
                LoadResult.Page(
                        data = pagination?.data ?: emptyList(),
                        prevKey = null,
                        // stop when the page is empty or the server returns the same last id again
                        nextKey = if (pagination?.data?.isEmpty() == true || key == pagination?.last_id) null else pagination?.last_id
                )

            } else {
                LoadResult.Error(CustomHttpException(result.err_code, result.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
