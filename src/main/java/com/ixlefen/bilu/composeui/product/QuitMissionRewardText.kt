/*
 * Shows one black, semibold body-large line from string resource bl105, with the reward text
 * formatted into it, as a RowScope extension placed inside a Row.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.ixlefen.bilu.R

@Composable
fun RowScope.QuitMissionRewardText(reward: String) {
    Text(
        color = Color.Black,
        text = stringResource(R.string.bl105, reward),
        style = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = FontWeight.SemiBold,
        ),
    )
}
