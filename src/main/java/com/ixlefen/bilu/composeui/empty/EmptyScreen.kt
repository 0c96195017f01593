package com.ixlefen.bilu.composeui.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.ixlefen.bilu.R

/**
 * What a list shows when it has no items: the empty picture, centred in the space given.
 */
@Composable
fun EmptyScreen(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Image(painter = painterResource(R.drawable.img_empty), contentDescription = null)
    }
}
