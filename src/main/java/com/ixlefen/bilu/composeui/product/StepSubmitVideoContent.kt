/*
 * Draws one step row inside a column: an icon, a one-line title that takes the leftover width, and
 * a button that opens the caller's file picker for videos. The Uri the launcher returns is handled
 * by whoever created the launcher, not here. The 16dp spacers above and below separate the row
 * from the steps around it.
 */
package com.ixlefen.bilu.composeui.product

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerWarpButton

/**
 * 第3步：提交视频
 */
@Composable
fun ColumnScope.StepSubmitVideoContent(videoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>) {
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description for accessibility.
        Image(
            painter = painterResource(id = R.drawable.icon_step_3),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) lets the title shrink and end in an ellipsis, so the button is never pushed
        // off the row.
        Text(text = stringResource(R.string.bl294),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.labelLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        BiluCornerWarpButton(
            onClick = { videoPickerLauncher.launch("video/*") },
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = 10.dp, vertical = 8.dp),
        ) {
            Text(stringResource(R.string.bl295))
        }
    }
    Spacer(modifier = Modifier.height(16.dp))
}
