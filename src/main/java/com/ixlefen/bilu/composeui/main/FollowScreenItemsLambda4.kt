/*
 * Draws one paged follow entry at a lazy-list index, inset 28dp horizontally and with no divider;
 * the model comes from the paging items and clicks go to the stored callback.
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

internal class FollowScreenItemsLambda4(
  private val lazyPagingItems: LazyPagingItems<MissionModel>?,
  private val onFollowerItemClick: (model: MissionModel) -> Unit
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    it: Int
  ) {
    // Index 0 alone counts as first; isLast stays false for every row here.
    val isFirst: Boolean = it == 0
    // Null paging items or an unloaded slot yields null, and nothing is drawn.
    val model: MissionModel? = lazyPagingItems?.get(it)
    if (model != null) {
      FollowItem(
        model = model,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp),
        isFirst = isFirst,
        isLast = false,
        onClick = onFollowerItemClick
      )
    }
  }
}
