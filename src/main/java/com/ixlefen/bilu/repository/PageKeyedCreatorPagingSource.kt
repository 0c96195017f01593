/*
 * Pages CreatorModel entries forward from a string cursor: each load asks for creators after
 * afterId, and the response's last_id becomes the key for the next load.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.CreatorModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedCreatorPagingSource(val dataSource: DataSource) : PagingSource<String, CreatorModel>() {

    override fun getRefreshKey(state: PagingState<String, CreatorModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, CreatorModel> {
        return try {
            val afterId = params.key
            val response = dataSource.getCreatorList(afterId, params.loadSize)
            if(response.err_code==0) {
                val pagination = response.payload
                LoadResult.Page(
                    data = pagination.data ?: emptyList(),
                    prevKey = null,
                    // Stop when the page is empty or the cursor did not advance.
                    nextKey = if ((pagination.data?.isEmpty() == true)||(afterId==pagination.last_id)) null else pagination.last_id
                )
            }else{
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {
            // Any Exception thrown by the query is returned as an Error result rather than
            // propagated to the Paging library.
            LoadResult.Error(e)
        }
    }

}
