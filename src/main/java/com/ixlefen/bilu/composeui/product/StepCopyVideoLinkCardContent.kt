/*
 * Composable step-card body, emitted inside a parent Column: a horizontally padded header row with
 * a step icon and a title string, followed by the Images block for the given urls. The card does
 * not call previewPictures itself; it is passed straight through to Images alongside the same urls
 * list.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R

@Composable
fun ColumnScope.StepCopyVideoLinkCardContent(
    urls: List<String>, previewPictures: (urls: List<String>, index: Int) -> Unit
) {
    // Vertical rhythm: 16dp above the header, 24dp between header and images, 16dp below.
    Spacer(modifier = Modifier.height(16.dp))

    Row(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(
                id = R.drawable.icon_step_5
            ), contentDescription = null
        )

        Spacer(modifier = Modifier.width(4.dp))

        Text(
            stringResource(R.string.bl097), style = MaterialTheme.typography.labelLarge
        )
        // The weighted spacer takes the leftover width, keeping the icon and title packed at the
        // start.
        Spacer(modifier = Modifier.weight(1f))
    }
    Spacer(modifier = Modifier.height(24.dp))
    Images(urls = urls, previewPictures = previewPictures)
    Spacer(modifier = Modifier.height(16.dp))
}
