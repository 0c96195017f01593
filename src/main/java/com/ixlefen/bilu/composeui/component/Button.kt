/*
 * Wraps Material 3 buttons in the app's own styles so screens get the same sizes, shapes and
 * colors everywhere. Each button takes a click callback, an enabled flag and a composable slot for
 * its label, and passes them straight to a Material button with fixed styling. The caller's
 * modifier is applied first and the fixed size modifiers are chained after it. Preview functions
 * render each style inside BiluTheme with a sample label.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.theme.Black30
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.ColorEE3841
import com.ixlefen.bilu.composeui.theme.ColorF64E61

/**
 * Full-width, 52.dp-tall button with 12.dp corners. Disabled, it keeps the primary color at 30%
 * alpha and the onPrimary content color instead of Material's grey.
 */
@Composable
fun BiluButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable () -> Unit,
) {
    // Starts from the filled-button defaults rather than the tonal ones and changes only the
    // disabled colors. Enabled colors come from the theme's primary and onPrimary.
    val colors = ButtonDefaults.buttonColors().copy(
        disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
        disabledContentColor = MaterialTheme.colorScheme.onPrimary
    )
    // fillMaxWidth and height come after the caller's modifier, so they act within whatever size
    // limits the caller set.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        colors = colors,
    ) {
        text()
    }
}

@Composable
fun BiluButtonPreview() {
    BiluTheme {
        BiluButton(onClick = {}) {
            Text(text = stringResource(R.string.logout))
        }
    }
}

/**
 * Pill-shaped button whose red gradient is drawn by a background modifier, not by the container
 * color.
 */
@Composable
fun BiluCornerButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    height: Dp =  52.dp,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    text: @Composable () -> Unit,
) {
    // The container is transparent in both states so the gradient background shows through.
    // Content stays white whether enabled or not.
    val colors = ButtonDefaults.buttonColors().copy(
        containerColor = Color.Transparent,
        contentColor = Color.White,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = Color.White
    )
    // The gradient's alpha drops to 0.3 when disabled to mimic dimming. With the default 52.dp
    // height, the 26.dp background corners equal half the height, so the ends are fully round.
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(
                brush = Brush.verticalGradient(listOf(ColorF64E61, ColorEE3841)),
                shape = RoundedCornerShape(26.dp),
                alpha = if (enabled) 1.0f else 0.3f,
            ),
        enabled = enabled,
        shape = RoundedCornerShape(50.dp),
        colors = colors,
        contentPadding = contentPadding,
    ) {
        text()
    }
}

@Preview
@Composable
fun BiluCornerButtonPreview() {
    BiluTheme {
        BiluCornerButton(onClick = {}) {
            Text(text = stringResource(R.string.logout))
        }
    }
}

/**
 * Same disabled colors as BiluButton, but with no width, height or shape override, so it sizes to
 * its content.
 */
@Composable
fun BiluCornerWarpButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    text: @Composable () -> Unit,
) {
    FilledTonalButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors().copy(
            disabledContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.3f),
            disabledContentColor = MaterialTheme.colorScheme.onPrimary
        ),
        contentPadding = contentPadding,
    ) {
        text()
    }
}

/**
 * Full-width, 52.dp outlined button with a thin 0.5.dp Black30 border. It keeps OutlinedButton's
 * default colors.
 */
@Composable
fun BiluOutlineButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    text: @Composable () -> Unit,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        border = BorderStroke(width = 0.5.dp, color = Black30),
    ) {
        text()
    }
}

@Composable
fun BiluOutlineButtonPreview() {
    BiluTheme {
        BiluOutlineButton(onClick = {}) {
            Text(text = stringResource(R.string.logout))
        }
    }
}
