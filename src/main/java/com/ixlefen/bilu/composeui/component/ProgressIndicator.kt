/*
 * Draws a bar on a Canvas: first a full-width track, then the filled part, painted with brush up
 * to the progress fraction.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap

/**
 * A progress bar whose filled part is painted with brush (a gradient) over the track.
 */
@Composable
fun LinearProgressIndicator(
    progress: () -> Float,
    brush: Brush,
    modifier: Modifier = Modifier,
    trackColor: Color = Color.LightGray,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    Canvas(modifier) {
        val y = size.height / 2
        drawLine(trackColor, Offset(0f, y), Offset(size.width, y), size.height, strokeCap)
        // Progress is clamped to 0..1. On a 200 px canvas, 0.25 ends at 50 px and 1.5 fills the
        // whole width; zero draws no fill.
        val end = size.width * progress().coerceIn(0f, 1f)
        if (end > 0f) drawLine(brush, Offset(0f, y), Offset(end, y), size.height, strokeCap)
    }
}
