package com.ixlefen.bilu.composeui.theme

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The fold under a corner badge: a right triangle with its right angle at the top left, so the
 * badge seems to wrap round the edge it sticks out of.
 */
fun TriangleCutShape3(): Shape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(0f, size.height)
    close()
}

/** Only the top-left corner rounded, for a label set into a card's bottom-right corner. */
fun LeftTopRoundShape(): Shape = RoundedCornerShape(topStart = 16.dp)
