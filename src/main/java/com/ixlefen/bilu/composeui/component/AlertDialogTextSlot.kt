/*
 * Wraps the dialog's text content so that it draws with medium content alpha and the theme's body2
 * style. The alpha is provided on the outside, so the text lambda receives both values.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/** A slot for the dialog's text. */
internal class AlertDialogTextSlot(
    private val text: @Composable () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CompositionLocalProvider(
            LocalContentAlpha provides ContentAlpha.medium,
        ) {
            ProvideTextStyle(MaterialTheme.typography.body2, text)
        }
    }
}
