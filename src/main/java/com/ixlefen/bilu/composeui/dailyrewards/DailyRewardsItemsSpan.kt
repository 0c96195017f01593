/*
 * Adapts a span function that takes a DailyInfo into the index-based form a lazy grid span lambda
 * needs.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.ixlefen.bilu.entity.DailyInfo

/**
 * Grid items 的 span lambda——按下标取出 DailyInfo 再求其 span。
 */
internal class DailyRewardsItemsSpan(
    private val span: (LazyGridItemSpanScope, DailyInfo) -> GridItemSpan,
    private val items: List<DailyInfo>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * The index must lie within items; the element found there goes to span together with the
     * scope.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items.get(index))
}
