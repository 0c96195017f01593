/*
 * Each call returns a new MutableState<Boolean> that starts at false. It has to be remembered to
 * keep its value across recompositions.
 */
package com.ixlefen.bilu.composeui.product

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object StepDownloadMaterialShowDialogState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        value = false
    )
}
