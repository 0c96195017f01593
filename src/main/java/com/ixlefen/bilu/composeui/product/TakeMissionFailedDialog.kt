/*
 * Shows a modal dialog with a fixed title from string resource bl247, a caller-supplied message
 * and a row of cancel and confirm buttons. The content is drawn inside ShadowDialog, and its
 * dismiss requests go to onDismiss. Each button calls only its own callback, so hiding the dialog
 * after a button tap is up to the caller. Every parameter has a default, so the dialog can be
 * built with no arguments.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.ShadowDialog
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black80

/**
 * Builds the dialog with every default, so the preview shows an empty message and buttons that do
 * nothing.
 */
@Preview
@Composable
fun PreviewDialog() {
    BiluTheme {
        TakeMissionFailedDialog()
    }
}
@Composable
fun TakeMissionFailedDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    message: String = "",
    onCancelClick: () -> Unit = {},
    onConfirmClick: () -> Unit = {},
) {

    // These properties are handed to ShadowDialog to ask for dismissal on outside taps and for the
    // platform's default dialog width rather than the full screen.
    ShadowDialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = true, usePlatformDefaultWidth = true
        )
    ) {
        // The caller's modifier comes before fillMaxWidth and background, so any padding it adds
        // sits outside the rounded 16dp background instead of inside it.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(32.dp))
            Text(
                stringResource(R.string.bl247),
                color = black80,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(Modifier.height(16.dp))
            // The 32dp side padding with centered alignment keeps a long message wrapping inside
            // the card edges.
            Text(
                message,
                modifier = Modifier.padding(horizontal = 32.dp),
                color =  black80,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(Modifier.height(32.dp))
            HorizontalDivider(
                thickness = .5.dp
            )
            // The row has a fixed 62dp height. Because both buttons have weight 1f, they split the
            // width left after the divider equally, and fillMaxHeight makes each whole half
            // tappable.
            Row(
                modifier = Modifier.height(62.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                TextButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    onClick = onCancelClick,
                    content = {
                        Text(
                            stringResource(R.string.app_cancel),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )

                VerticalDivider()
                // Calls onConfirmClick only; like the cancel button, it does not call onDismiss.
                TextButton(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    onClick = onConfirmClick,
                    content = {
                        Text(
                            stringResource(R.string.app_confirm),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
            }
        }
    }
}
