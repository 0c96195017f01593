/*
 * Loads videos from getVideoList using the string cursor last_id that the server returns. Paging
 * runs forward only, and it ends on an empty page or on a cursor that does not change. A non-zero
 * err_code, or any thrown exception, becomes a LoadResult.Error.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ixlefen.bilu.entity.VideoModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.model.BasePagination
import com.ixlefen.bilu.network.DataSource

/**
 * Page keyed video source
 * Key列表
 *
 * @property dataSource
 */
class PageKeyedVideoPagingSource(val dataSource: DataSource) :
    PagingSource<String, VideoModel>() {

    override fun getRefreshKey(state: PagingState<String, VideoModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, VideoModel> {
        try {
            // On the first load the key is null, so getVideoList receives a null cursor.
            val lastId = params.key

            val response = dataSource.getVideoList(lastId, params.loadSize)

                return if (response.err_code == 0) {
                    val repos = (response.payload as BasePagination<VideoModel>).data ?: emptyList()

                    // If the server sends back the same last_id that was sent, nextKey is null,
                    // which stops a repeated request for the same page. A null data list does not
                    // end paging by itself, because isEmpty() == true is false then.
                    LoadResult.Page(
                        data = repos,
                        prevKey = null,
                        nextKey = if ((response.payload as BasePagination<VideoModel>).data?.isEmpty() == true || lastId == (response.payload as BasePagination<VideoModel>).last_id) null else (response.payload as BasePagination<VideoModel>).last_id
                    )
                } else {
                    LoadResult.Error(CustomHttpException(response.err_code, response.err_msg))
                }

        }catch (e: Exception){
            return LoadResult.Error(e)
        }
    }

}
