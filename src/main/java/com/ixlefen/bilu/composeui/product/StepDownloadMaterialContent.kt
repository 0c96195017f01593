/*
 * Draws the first step of the material download flow inside a Column. The top row holds a step
 * icon and an instruction label. Below it, DownloadGuide lists the material items, and a button
 * sits at the right. Pressing the button passes the permission launcher to
 * stepDownloadMaterialRequestPermission, so the next step depends on the result callback that the
 * caller registered with that launcher. A null detail object still draws the step, with an empty
 * list.
 */
package com.ixlefen.bilu.composeui.product

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.ixlefen.bilu.entity.VideoMarkerDetailData

/**
 * This is an extension on ColumnScope so the button can use align(Alignment.End). It can only be
 * called from inside a Column.
 */
@Composable
internal fun ColumnScope.StepDownloadMaterialContent(
    videoMarkerDetailData: VideoMarkerDetailData?,
    permissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
) {
    Spacer(Modifier.height(16.dp))

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The 2.dp top padding moves the icon down relative to the top of the label.
        Image(
            modifier = Modifier
                .padding(top = 2.dp),
            painter = painterResource(id = R.drawable.icon_step_1),
            contentDescription = null
        )

        Spacer(Modifier.width(4.dp))

        // weight(1f) gives the label all the width left after the icon and spacer. Text that still
        // does not fit ends in an ellipsis.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.bl291),
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelLarge
        )
    }

    Spacer(Modifier.height(24.dp))

    // The safe call turns a null detail into null here, and the elvis operator below turns that
    // into an empty list.
    val materialList = videoMarkerDetailData?.material_list

    DownloadGuide(
        items = materialList ?: emptyList()
    )

    Spacer(Modifier.height(24.dp))

    // align(End) puts the button at the right of the column. The 16.dp end padding matches the
    // row's horizontal inset.
    BiluCornerWarpButton(
        modifier = Modifier
            .align(Alignment.End)
            .padding(end = 16.dp),
        onClick = {
            stepDownloadMaterialRequestPermission(permissionLauncher)
        },
        contentPadding = PaddingValues(
            horizontal = 20.dp,
            vertical = 8.dp
        ),
        text = { Text(stringResource(R.string.bl292)) }
    )

}
