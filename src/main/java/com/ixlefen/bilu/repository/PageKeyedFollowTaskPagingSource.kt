/*
 * Pages MissionModel entries from the data source's mission list, feeding each response's last_id
 * back as afterId for the next load; the first load sends a null afterId.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.MissionModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedFollowTaskPagingSource(val dataSource: DataSource) : PagingSource<String, MissionModel>() {

    override fun getRefreshKey(state: PagingState<String, MissionModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, MissionModel> {
        return try {
            val afterId = params.key
            val response = dataSource.getMissionList(afterId,params.loadSize)
            if(response.err_code==0) {
                val pagination = response.payload
                // No prevKey, so the list only grows at the end; paging stops once the server
                // returns an empty list.
                LoadResult.Page(
                    data = pagination.data?:emptyList(),
                    prevKey = null,
                    nextKey = if (pagination.data?.isEmpty() == true) null else pagination.last_id
                )
            }else{
                // A non-zero err_code is wrapped together with its message in a
                // CustomHttpException.
                LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
