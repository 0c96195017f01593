/*
 * Wraps AlertDialogContent in a lambda over DiaAmountWindowScope that first sets the window dim to
 * 0.8, then draws the dialog with all seven arguments passed unchanged.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

internal fun ShadowAlertDialogContent(
    buttons: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)?,
    text: @Composable (() -> Unit)?,
    shape: Shape,
    backgroundColor: Color,
    contentColor: Color,
): @Composable (DiaAmountWindowScope.() -> Unit) = {
    SetDiaAmount(0.8f)
    AlertDialogContent(buttons, modifier, title, text, shape, backgroundColor, contentColor)
}
