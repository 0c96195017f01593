/*
 * Lays out three centered, full-width text lines inside a Column, separated by fixed spacers; only
 * the middle line shows data, the totalFollowers string in displayMedium.
 */
package com.ixlefen.bilu.composeui.dailyrewards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.composeui.theme.color845FFD

/**
 * 总粉丝数区域内容——纯展示。
 */
@Composable
private fun ColumnScope.TotalFollowersContent(totalFollowers: String) {
    // A 70dp top gap, then 12dp, 4dp and 22dp between and after the lines, add up to 108dp of
    // fixed spacing on top of the text heights.
    Spacer(Modifier.height(70.dp))
    Text(
        text = "",
        modifier = Modifier.fillMaxWidth(),
        color = Color.Black,
        style = MaterialTheme.typography.headlineSmall,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(12.dp))
    // The count arrives already formatted as a String, so this function does no number formatting
    // of its own.
    Text(
        text = totalFollowers,
        modifier = Modifier.fillMaxWidth(),
        color = color845FFD,
        style = MaterialTheme.typography.displayMedium,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(4.dp))
    Text(
        text = "",
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center
    )
    Spacer(Modifier.height(22.dp))
}
