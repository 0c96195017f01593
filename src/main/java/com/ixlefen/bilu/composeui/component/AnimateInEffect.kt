/*
 * Sets the flag to true once, after the first composition. The Unit key stops recompositions from
 * running it again.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun AnimateInEffect(animateIn: MutableState<Boolean>) {
    LaunchedEffect(Unit) {
        animateIn.value = true
    }
}
