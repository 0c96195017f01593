/*
 * The app's standard single-line input: MyOutlinedTextField at full width with body-medium text, 8
 * dp corners, tighter content padding and text that is black80 in every state.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.composeui.component.MyOutlinedTextField
import com.ixlefen.bilu.composeui.theme.black80

/**
 * With the default onValueChange, typing changes nothing, because the field shows only the value
 * passed in. A caller who wants editable text must pass both value and onValueChange.
 */
@Composable
fun Input(
    modifier: Modifier = Modifier,
    value: String = "",
    hint: String = "",
    prefix: @Composable (() -> Unit)? = null,
    onValueChange: (String) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // Text stays black80 in every state, disabled and error included, overriding the default
    // per-state colours.
    val outlinedTextFieldColor =
        OutlinedTextFieldDefaults.colors().copy(
            focusedTextColor = black80,
            unfocusedTextColor = black80,
            disabledTextColor = black80,
            errorTextColor = black80
        )
    // contentPadding replaces the outlined defaults with 20 dp at the sides and 10 dp above and
    // below. The minimum height set inside MyOutlinedTextField still applies, so this padding does
    // not make the field shorter than that minimum.
    MyOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        textStyle = MaterialTheme.typography.bodyMedium,
        modifier = modifier
            .fillMaxWidth()
            .padding(all = 0.dp),
        colors = outlinedTextFieldColor,
        shape = RoundedCornerShape(8.dp),
        prefix = prefix,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
    )
}
