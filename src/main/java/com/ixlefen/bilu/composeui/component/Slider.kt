/*
 * Adapts Material's state-based Slider to a plain value and callback. When given a brush, it draws
 * its own track: a rounded inactive bar with the brush filling it up to the value.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * Material's slider; with a brush, the part up to the value is painted with it over the inactive
 * track colour, else the default track is drawn.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MySlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    brush: Brush? = null,
    colors: SliderColors = SliderDefaults.colors(),
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
) {
    // The state is rebuilt only when valueRange changes, so a new range takes effect. Passing 0
    // steps makes the slider continuous.
    val sliderState = remember(valueRange) { SliderState(value, 0, valueRange) }
    // The value is written on every recomposition, so the thumb follows the value the caller
    // passes and not only drags.
    sliderState.value = value
    Slider(
        state = sliderState,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        track = { state ->
            if (brush == null) {
                defaultSliderTrack(state)
            } else {
                // This is the value's place in valueRange as 0..1. For example, value 30 in
                // 0f..120f gives 0.25, so the brush fills a quarter of the track; when disabled,
                // only the background colour changes.
                val fraction = state.coercedValueAsFraction
                Box(Modifier.fillMaxWidth().height(4.dp).background(if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor, CircleShape)) {
                    Box(Modifier.fillMaxWidth(fraction).fillMaxHeight().background(brush, CircleShape))
                }
            }
        },
    )
}
