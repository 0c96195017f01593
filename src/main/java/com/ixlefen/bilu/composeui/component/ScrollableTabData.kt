package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollableTabData(
	private val scrollState: ScrollState,
	private val coroutineScope: CoroutineScope
)  {
	private var selectedTab: Int? = null

	private fun calculateTabOffset(
		tab: TabPosition,
		density: Density,
		edgeOffset: Int,
		tabPositions: List<TabPosition>
	): Int = with(density) {
		// tabPositions must be non-empty, because last() throws otherwise.
		val totalTabRowWidth = tabPositions.last().right.roundToPx() + edgeOffset
		// maxValue is the scrollable excess, so subtracting it leaves the viewport width.
		val visibleWidth = totalTabRowWidth - scrollState.maxValue
		val tabOffset = tab.left.roundToPx()
		val scrollerCenter = visibleWidth / 2
		val tabWidth = tab.width.roundToPx()
		// For example, with total 1000 and maxValue 600 the visible width is 400. A tab at left
		// 500, width 100 gives 500 - (200 - 50) = 350, kept within 0..600.
		val centeredTabOffset = tabOffset - (scrollerCenter - tabWidth / 2)
		// How much space we have to scroll. If the visible width is <= the total width, then
		// we have no space to scroll as everything is always visible.
		val availableSpace = (totalTabRowWidth - visibleWidth).coerceAtLeast(0)
		return centeredTabOffset.coerceIn(0, availableSpace)
	}

	fun onLaidOut(
		density: Density,
		edgeOffset: Int,
		tabPositions: List<TabPosition>,
		selectedTab: Int
	) {
		if (this.selectedTab == null || this.selectedTab != selectedTab) {
			this.selectedTab = selectedTab
			// An out-of-range index is still recorded but never scrolls.
			tabPositions.getOrNull(selectedTab)?.let {
				// Animate if the new tab is different from the old tab, or this is called for
				// the first time (i.e selectedTab is `null`).
				val targetOffset = calculateTabOffset(it, density, edgeOffset, tabPositions)
				if (scrollState.value != targetOffset) {
					coroutineScope.launch {
						scrollState.animateScrollTo(
							targetOffset,
							ScrollableTabRowScrollSpec
						)
					}
				}
			}
		}
	}
}
