package com.ixlefen.bilu.composeui.dailyrewards

import com.ixlefen.bilu.entity.DailyInfo

/**
 * Grid items 的 key lambda——按下标取出 DailyInfo 再求其 key。
 */
internal class DailyRewardsItemsKey(
    private val key: (DailyInfo) -> Any,
    private val items: List<DailyInfo>
) : Function1<Int, Any> {
    /**
     * Index must lie within items, or get throws.
     */
    override fun invoke(index: Int): Any = key(items.get(index))
}
