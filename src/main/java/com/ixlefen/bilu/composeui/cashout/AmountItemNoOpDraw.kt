/*
 * Drawing callback that draws nothing on the given DrawScope.
 */
package com.ixlefen.bilu.composeui.cashout

import androidx.compose.ui.graphics.drawscope.DrawScope

internal object AmountItemNoOpDraw : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = Unit
}
