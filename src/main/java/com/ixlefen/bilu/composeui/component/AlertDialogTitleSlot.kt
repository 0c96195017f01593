/*
 * Wraps the title the same way as the text slot, but with high content alpha and subtitle1. The
 * title therefore draws at a higher alpha than the body text.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** A slot for the dialog's title. */
internal class AlertDialogTitleSlot(
    private val title: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.high,
        ) {
            ProvideTextStyle(MaterialTheme.typography.subtitle1, title)
        }
    }
}
