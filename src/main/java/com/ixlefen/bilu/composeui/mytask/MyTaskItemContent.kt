/*
 * Renders one paged cargo entry as a padded, clickable task row, sending both the row click and
 * the row's submit action to the same itemClick callback.
 */
package com.ixlefen.bilu.composeui.mytask

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.ixlefen.bilu.entity.MyCargoModel

@Composable
internal fun LazyItemScope.MyTaskItemContent(
    modifier: Modifier,
    lazyPagingItems: LazyPagingItems<MyCargoModel>?,
    index: Int,
    itemClick: (MyCargoModel?) -> Unit
) {
    // The model and the click handler both read the entry at the same index. If lazyPagingItems is
    // null, the row gets a null model and a click passes null to itemClick.
    MyTaskItem(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .clickable { itemClick(lazyPagingItems?.get(index)) },
        model = lazyPagingItems?.get(index),
        submitTask = { itemClick(it) }
    )
}
