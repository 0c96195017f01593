package com.ixlefen.bilu.composeui.component

import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Where a tab of MyTabRow lies, for the indicator. */
typealias TabPosition = androidx.compose.material3.TabPosition

/** Moves an indicator under the tab at currentTabPosition. */
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition): Modifier =
    with(TabRowDefaults) { this@tabIndicatorOffset.tabIndicatorOffset(currentTabPosition) }

/**
 * A fixed tab row on a transparent background; the caller draws the indicator and divider.
 */
@Composable
fun MyTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit = {},
    tabs: @Composable () -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = Color.Transparent,
        indicator = indicator,
        divider = divider,
        tabs = tabs,
    )
}
