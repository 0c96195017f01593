/*
 * Loads receipt pages for the Paging library from DataSource.getMentorDetail, using the id of the
 * previous page's last item as the key for the next load. The first load sends 0, and paging runs
 * forward only. A non-zero err_code, or any exception thrown, becomes a LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.ReceiptData
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.model.Pagination
import com.ixlefen.bilu.network.DataSource

/**
 * Page keyed receipt source
 * Key列表
 *
 * @property dataSource
 */
class PageKeyedReceiptPagingSource(val dataSource: DataSource) :
    PagingSource<Int, ReceiptData>() {

    /**
     * Returning null makes every refresh start again from key 0 rather than from the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<Int, ReceiptData>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReceiptData> {
        try {
            val current = params.key ?: 0

            val response = dataSource.getMentorDetail(current, params.loadSize)

            return if (response.err_code == 0) {
                val repos = (response.payload as Pagination<ReceiptData>).data ?: emptyList()

                // If a page ends with an item whose id is 57, the next load sends 57 as the key;
                // an empty or null data list gives a null nextKey, which stops paging.
                LoadResult.Page(
                    data = repos,
                    prevKey = null,
                    nextKey = if ((response.payload as Pagination<ReceiptData>).data.isNullOrEmpty()) null else (response.payload as Pagination<ReceiptData>).data!!.last()!!.id
                )
            } else {
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {

            return LoadResult.Error(e)
        }
    }


}
