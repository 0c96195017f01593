/*
 * Declares an Int-keyed PagingSource of FollowListModel whose load returns an Error with code 0
 * and an empty message without calling the data source, so no follower page is produced.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ixlefen.bilu.entity.FollowListModel
import com.ixlefen.bilu.exception.CustomHttpException
import com.ixlefen.bilu.network.DataSource

class PageKeyedFollowerListPagingSource(val dataSource: DataSource) : PagingSource<Int, FollowListModel>() {

    override fun getRefreshKey(state: PagingState<Int, FollowListModel>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FollowListModel> {
        return try {
            LoadResult.Error(CustomHttpException(0, ""))
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

}
