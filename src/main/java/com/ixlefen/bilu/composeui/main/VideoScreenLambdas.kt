/*
 * Provides composable lambdas for lazy list item slots on the video screen: one adds vertical
 * spacing and the other shows an empty state.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.composeui.empty.EmptyScreen

/**
 * Adds a fixed 24dp gap as its own list item.
 */
@JvmField
internal val videoScreenSpacerItem: @Composable LazyItemScope.() -> Unit =  {
        Spacer(modifier = Modifier.height(24.dp))
}

/**
 * fillParentMaxHeight makes the empty view as tall as the list's viewport.
 */
@JvmField
internal val videoScreenEmptyItem: @Composable LazyItemScope.() -> Unit =  {
        EmptyScreen(modifier = Modifier.fillParentMaxHeight())
}
