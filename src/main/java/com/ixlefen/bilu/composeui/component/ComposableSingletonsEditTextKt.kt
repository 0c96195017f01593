package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation

//<editor-fold desc="BuildIn Composable Functions.">
private val editTextLambda1: @Composable () -> Unit = @Composable {
    // A top-level val is built once, so every use shares one lambda instance instead of allocating
    // a new one.
    BiluText(text = "") 
}

private val editTextLambda2: @Composable () -> Unit = @Composable {
    BiluText(text = "") 
}

/**
 * Supplied as the final slot of the password field preview below.
 */
private val editTextLambda3: @Composable () -> Unit = @Composable {
    BiluText(text = "") 
}

// Password field preview: empty text, no-op change handler, editTextLambda3 as the extra slot
private val editTextLambda4: @Composable () -> Unit = @Composable {
    BiluEditText("", {}, Modifier.fillMaxWidth(), PasswordVisualTransformation(), editTextLambda3)
}
//</editor-fold>
