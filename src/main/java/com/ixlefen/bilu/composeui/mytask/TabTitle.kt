/*
 * Draws a single-line tab label from a mission sort's title, with its weight and color set by
 * whether the tab is selected.
 */
package com.ixlefen.bilu.composeui.mytask

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.ui.mymission.MissionSort

@Composable
internal fun ColumnScope.TabTitle(sort: MissionSort, selected: Boolean) {
    // A selected tab uses semibold bodyMedium in the theme's primary color, and an unselected one
    // uses plain bodyMedium in black40. With softWrap off and maxLines 1, a long title stays on
    // one line and is cut with an ellipsis.
    Text(
        text = sort.title,
        style = if (selected) MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold) else MaterialTheme.typography.bodyMedium,
        color = if (selected) MaterialTheme.colorScheme.primary else black40,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        modifier = Modifier.padding(vertical = 8.dp),
    )
}
