/*
 * Defines a lazy-list item heading: a 16 dp gap followed by a black title in titleMedium style,
 * read from string resources.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R

/**
 * The text is resolved from R.string.bl139 for the current configuration and inset 20 dp on each
 * side, while the spacer above it has no padding.
 */
internal val pointsRecordsHeading: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.bl139),
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color.Black,
            style = MaterialTheme.typography.titleMedium)
    }
