/*
 * Draws a paged follow entry whose model index is shifted by two, leaving the first two models to
 * other rows, and flags the final entry as last.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.entity.MissionModel

internal class FollowScreenItemsLambda6(
  private val size: Int,
  private val lazyPagingItems: LazyPagingItems<MissionModel>?,
  private val onFollowerItemClick: (model: MissionModel) -> Unit
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    index: Int
  ) {
    // With size 10, index 7 is last: it reads model 9, the final one of 10; isFirst is always
    // false here.
    val isLast: Boolean = index == size - 3
    // indices here are offset past the first two entries
    val model: MissionModel? = lazyPagingItems?.get(index + 2)
    // A null model, from absent paging items or an unloaded slot, draws nothing.
    if (model != null) {
      FollowItem(
        model = model,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp),
        isFirst = false,
        isLast = isLast,
        onClick = onFollowerItemClick
      )
    }
  }
}
