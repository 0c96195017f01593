package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R

@Composable
fun FollowTitle(modifier: Modifier = Modifier,
                helpClick: () -> Unit = {},
                helpGloballyPositioned: (LayoutCoordinates) -> Unit = {}) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The title is centred on the full width, so the help icon does not shift it.
        Image(
            painter = painterResource(id = R.drawable.icon_app_title),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center),
            colorFilter = ColorFilter.tint(Color.White)
        )
        // Modifier order matters: because clickable and onGloballyPositioned follow padding, the
        // tap area and reported coordinates cover only the icon, not its 20dp end inset. The
        // position callback can run again on every layout change.
        Image(
            painter = painterResource(id = R.drawable.icon_help_black),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp)
                .clickable {
                    helpClick()
                }
                .onGloballyPositioned { helpGloballyPositioned(it) },
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}
