/*
 * Renders one lazy grid cell by handing data[index] and the click handler to
 * VideoMarkerActivityItem.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.ixlefen.bilu.entity.VideoMarkerItem

@Composable
private fun LazyGridItemScope.VideoMarkerGridItem(
    data: List<VideoMarkerItem>,
    index: Int,
    onItemClick: (VideoMarkerItem) -> Unit
) {
  // Indexing throws IndexOutOfBoundsException unless index lies in 0 until data.size.
  VideoMarkerActivityItem(
      model = data[index],
      modifier = Modifier,
      onItemClick = onItemClick
  )
}
