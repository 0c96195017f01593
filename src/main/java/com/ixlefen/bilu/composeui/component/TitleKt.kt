/*
 * Builds two 44dp-high title bars for Compose screens, each a ConstraintLayout with a back icon
 * button at the start and a full-width centred title. Callers supply onBack, which runs when the
 * button is tapped, and the title string. The two bars differ only in background, back icon
 * drawable and title colour. Two previews render each bar inside BiluTheme.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.white80

@Composable
fun BiluTitleBar(
    onBack: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,
) {
    // The fixed 44dp height gives the top and bottom links on both children a band to centre them
    // vertically in.
    ConstraintLayout(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(44.dp)
    ) {
        val (back, tv) = createRefs()
        // The button is pinned 8dp from the start edge and centred vertically between the top and
        // bottom of the bar.
        IconButton(
            onClick = onBack,
            modifier = Modifier.constrainAs(back) {
                start.linkTo(parent.start, margin = 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_back),
                contentDescription = ""
            )
        }
        // The Text has no horizontal links, so fillMaxWidth spans the whole bar and
        // TextAlign.Center centres the title on the full width, not in the space beside the
        // button.
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tv) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        )
    }
}

/**
 * This has the same layout as BiluTitleBar but draws no background, so whatever lies behind shows
 * through. It uses the white back icon and colours the title with color.
 */
@Composable
fun BiluWhiteTitleBar(
    onBack: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    color: Color = white80,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
    ) {
        val (back, tv) = createRefs()
        IconButton(
            onClick = onBack,
            modifier = Modifier.constrainAs(back) {
                start.linkTo(parent.start, margin = 8.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_back_white),
                contentDescription = ""
            )
        }
        // Same centring as in BiluTitleBar, but color overrides whatever colour the titleMedium
        // style would give.
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = color,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(tv) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
        )
    }
}

@Preview
@Composable
fun PreviewTitle() {
    BiluTheme {
        // A no-op back handler and a sample title are enough to render the layout.
        BiluTitleBar(onBack = { }, title = "2333")
    }
}

@Preview
@Composable
fun PreviewWhiteTitle() {
    BiluTheme {
        // No color is passed, so the title takes the default white80.
        BiluWhiteTitleBar(onBack = { }, title = "2333")
    }
}
