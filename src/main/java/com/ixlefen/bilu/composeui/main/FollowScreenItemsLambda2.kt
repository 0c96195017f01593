/*
 * Draws one paged follow entry at a lazy-list index, then a thin divider under it, both inset 28dp
 * horizontally; the model is read from the paging items and clicks go to the stored callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.ixlefen.bilu.composeui.theme.black6
import com.ixlefen.bilu.entity.MissionModel

internal class FollowScreenItemsLambda2(
  private val lazyPagingItems: LazyPagingItems<MissionModel>?,
  private val onFollowerItemClick: (model: MissionModel) -> Unit
) {
  @Composable
  operator fun invoke(
    itemScope: LazyItemScope,
    it: Int
  ) {
    // Only index 0 is flagged first, and isLast is always false here, so no row drawn by this
    // class ends its group.
    val isFirst: Boolean = it == 0
    // A null paging list or a slot that has not loaded yet gives null, and the row is skipped.
    val model: MissionModel? = lazyPagingItems?.get(it)
    if (model != null) {
      FollowItem(
        model = model,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp),
        isFirst = isFirst,
        isLast = false,
        onClick = onFollowerItemClick
      )
      // The divider sits inside the null check, so a missing model draws neither the row nor its
      // divider.
      HorizontalDivider(modifier =
          Modifier.fillMaxWidth().padding(horizontal =
          28.dp), thickness = 0.5.dp, color = black6)
    }
  }
}
