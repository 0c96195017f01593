/*
 * BiluTheme wraps content in MaterialTheme with the private BiluColorScheme and the package's
 * Typography. Any color role not set in lightColorScheme keeps the Material 3 light default.
 */
package com.ixlefen.bilu.composeui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The app's one light theme: its red as primary on white, with Typography.
 */
private val BiluColorScheme = lightColorScheme(
    primary = colorFF3D50,
    onPrimary = Color.White,
    background = Color.White,
    onBackground = Color.Black,
    surface = Color.White,
    onSurface = Color.Black,
)

@Composable
fun BiluTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = BiluColorScheme,
        typography = Typography,
        content = content,
    )
}
