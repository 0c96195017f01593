/*
 * Paging source that returns a single empty page with no previous or next key, so paging stops at
 * once.
 */
package com.ixlefen.bilu.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

class EmptyKeyedPagingSource<T : Any> : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // 返回数据为空
        return LoadResult.Page(listOf(), null, null)
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }

}
