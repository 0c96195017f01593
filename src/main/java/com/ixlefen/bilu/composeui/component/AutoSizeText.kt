/*
 * Two drawing helpers: AutoSizeText lowers its font size after each layout that overflows, and
 * VerticalDottedDivider draws a dashed line down the centre of a canvas as wide as the given
 * thickness.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Text that shrinks its font step by step until it fits in maxLines.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = 1,
    style: TextStyle,
) {
    // Keyed on text and style, so a new text or style starts again from the style's own size.
    var fontSize: TextUnit by remember(text, style) { mutableStateOf(style.fontSize) }
    // Each overflowing layout cuts the size by 10%, and the state change lays the text out again,
    // so 20sp goes to 18, 16.2 and then 14.58 until it fits. Shrinking stops once the size is 8 or
    // less, so a 9sp start can end at 7.29sp.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Clip,
        style = style.copy(fontSize = fontSize),
        onTextLayout = { result ->
            if (result.hasVisualOverflow && fontSize.value > 8f) fontSize *= 0.9f
        },
    )
}

/**
 * A vertical dotted line of the given colour and thickness, as tall as the modifier makes it.
 */
@Composable
fun VerticalDottedDivider(modifier: Modifier, color: Color, thickness: Dp) {
    Canvas(modifier.width(thickness)) {
        val x = size.width / 2
        // The stroke is as wide as the canvas, and each dash and gap is twice that, so a 2px-wide
        // canvas draws 4px dashes with 4px gaps.
        drawLine(
            color = color,
            start = Offset(x, 0f),
            end = Offset(x, size.height),
            strokeWidth = size.width,
            pathEffect = PathEffect.dashPathEffect(floatArrayOf(size.width * 2, size.width * 2)),
        )
    }
}
