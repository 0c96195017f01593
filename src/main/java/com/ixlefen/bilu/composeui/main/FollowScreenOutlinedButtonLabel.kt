/*
 * Shows one bold text label from a string resource, styled as the theme's labelLarge with fixed
 * size, weight, font and line height.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.gilroyFont

@Composable
fun RowScope.FollowScreenOutlinedButtonLabel() {
    Text(
        text = stringResource(R.string.bl112),
        style = MaterialTheme.typography.labelLarge.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = gilroyFont,
            lineHeight = 16.sp
        ),
    )
}
