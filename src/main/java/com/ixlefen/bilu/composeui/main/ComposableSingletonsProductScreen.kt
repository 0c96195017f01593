/*
 * Provides ready-made composable lambdas for the product screen. Two are lazy-list item bodies: an
 * empty-state filler and a spacer. The other two render the whole screen or a single product item.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.composeui.empty.EmptyScreen

/**
 * fillParentMaxHeight sizes the empty screen to the lazy list's viewport height. It therefore
 * fills the visible area even as the only item.
 */
internal val productScreenLambda1: @Composable LazyItemScope.() -> Unit =
    {
        EmptyScreen(Modifier.fillParentMaxHeight())
    }
internal val productScreenLambda2: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(modifier = Modifier.height(20.dp))
    }
internal val productScreenLambda3: @Composable () -> Unit =
    {
        ProductScreen(Modifier.fillMaxSize())
    }
/**
 * Background comes before padding, so the white fill also covers the 20 dp side insets.
 */
internal val productScreenLambda4: @Composable () -> Unit =
    {
        ProductItem(
            Modifier
                .background(Color.White)
                .fillMaxWidth().padding(horizontal = 20.dp))
    }
