/*
 * Wraps arbitrary content so it runs after setting the window dim to 0.8.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.runtime.Composable

internal fun ShadowDialogContent(content: @Composable (() -> Unit)): @Composable (DiaAmountWindowScope.() -> Unit) = {
    SetDiaAmount(0.8f)
    content()
}
