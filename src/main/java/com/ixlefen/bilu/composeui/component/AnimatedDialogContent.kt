/*
 * Builds an animated dialog's body: a 300dp wide, rounded, shadowed surface box around the
 * caller's content, plus a dispose hook tied to the shared visibility state.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * The result is a composable lambda with AnimatedVisibilityScope as receiver and draws nothing
 * until invoked; shadow comes before clip so the shadow stays outside the clipped 16dp corners.
 */
internal fun AnimatedDialogContent(
    content: @Composable (() -> Unit),
    showAnimatedDialog: MutableState<Boolean>,
): @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Box(
        modifier = Modifier
            .pointerInput(Unit) {
                // 湮灭触摸事件，不穿透到背后
                consumePointerInput()
            }
            .shadow(
                8.dp,
                shape = RoundedCornerShape(16.dp),
            )
            .width(width = 300.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
    DisposableEffect(Unit) {
        onDispose {
            // Keyed on Unit, the effect is created once, so showAnimatedDialog reaches
            // onDisposeAnimatedDialog only when this content leaves composition.
            onDisposeAnimatedDialog(showAnimatedDialog)
        }
    }
}
