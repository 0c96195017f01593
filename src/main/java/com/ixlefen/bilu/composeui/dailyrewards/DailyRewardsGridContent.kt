/*
 * Fills a lazy grid with one padded square cell per DailyInfo, each cell's body drawn by
 * CheckInItem.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.entity.DailyInfo

/**
 * LazyVerticalGrid 的内容——为每个 DailyInfo 添加一个签到格子。
 */
internal class DailyRewardsGridContent(
    private val items: List<DailyInfo>
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        // Every item reports content type null, so all cells share one reuse pool; no key is
        // passed, so items are identified by position.
        scope.items(
            items,
            contentType = { null }
        ) { info ->
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // Padding comes before aspectRatio, so an 80dp-wide cell leaves a 72dp square for
                // this item.
                CheckInItem(dailyInfo = info)
            }
        }
    }
}
