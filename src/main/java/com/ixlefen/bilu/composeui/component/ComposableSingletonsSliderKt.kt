/*
 * Defines composable track slots that take a SliderState and draw the Material 3 default track for
 * it.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

//<editor-fold desc="BuildIn Composable Functions.">
internal val defaultSliderTrack: @Composable (SliderState) -> Unit = @Composable {
        // The state is passed through unchanged, so the track follows the slider's current value
        // and range.
        sliderState -> 
    SliderDefaults.Track(sliderState) 
}

private val sliderLambda2: @Composable (SliderState) -> Unit = @Composable {
        sliderState -> 
    SliderDefaults.Track(sliderState) 
}

private val sliderLambda3: @Composable (SliderState) -> Unit = @Composable {
        sliderState -> 
    SliderDefaults.Track(sliderState) 
}
//</editor-fold>
