/*
 * Text inputs whose text is owned by the caller: each field shows only the value passed in and
 * sends every edit out through onValueChange, so the screen changes only once the caller passes
 * the new string back. BiluText and BiluEditText fix the hint and sign-in styling, and MyTextField
 * hands its look straight to Material's filled TextField. MyOutlinedTextField builds an outlined
 * field from BasicTextField and Material's outlined decoration box, so the caller can also set
 * shape and content padding. CodeTextField draws its own row of boxes from the value and filters
 * what is typed before passing it on.
 */
package com.ixlefen.bilu.composeui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black80

/**
 * A field's hint text.
 */
@Composable
fun BiluText(text: String, modifier: Modifier = Modifier) {
    // Style and colour are fixed here, so the caller can change only the layout, through modifier.
    Text(text = text, modifier = modifier, style = MaterialTheme.typography.bodyMedium, color = black40)
}

/**
 * The sign-in fields: a full-width filled field with rounded corners and no underline.
 */
@Composable
fun BiluEditText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: @Composable () -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    // fillMaxWidth comes after the caller's modifier, so a width the caller sets first still
    // bounds the field. All three indicator colours are transparent, which removes the underline
    // whether the field is focused, unfocused or disabled; the other default colours stay.
    // singleLine keeps the text on one line, so the IME action goes to keyboardActions instead of
    // inserting a newline.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = placeholder,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        shape = RoundedCornerShape(12.dp),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
    )
}

/**
 * A filled text field whose look the caller sets through textStyle and colors.
 */
@Composable
fun MyTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    placeholder: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = 1,
    colors: TextFieldColors = TextFieldDefaults.colors(),
) {
    // singleLine follows maxLines. The default of 1 gives a one-line field, while maxLines = 3
    // gives a field that wraps and grows up to three lines.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = placeholder,
        prefix = prefix,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        colors = colors,
    )
}

/**
 * An outlined text field whose look the caller sets through textStyle, shape, colors and
 * contentPadding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyOutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    shape: Shape = RoundedCornerShape(12.dp),
    colors: TextFieldColors = OutlinedTextFieldDefaults.colors(),
    contentPadding: PaddingValues = OutlinedTextFieldDefaults.contentPadding(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // One remembered interaction source is shared by the text field, its decoration box and the
    // container, so the border, label and text colour all react to the focus of the same field.
    val interactionSource = remember { MutableInteractionSource() }
    // This is read as state, so gaining or losing focus recomposes and picks the text colour
    // again.
    val focused by interactionSource.collectIsFocusedAsState()
    // A colour set in textStyle wins in every state; only Color.Unspecified falls back to the
    // colors object. A style with an explicit red stays red when focused, while a style with no
    // colour switches between focusedTextColor and unfocusedTextColor.
    val textColor = textStyle.color.takeOrElse {
        // Only the two focus variants are used, because the field always passes enabled = true and
        // no error state.
        if (focused) colors.focusedTextColor else colors.unfocusedTextColor
    }
    // defaultMinSize applies the outlined field's minimum size only where the caller's modifier
    // leaves it open. The decoration box gets the same value, singleLine, visualTransformation and
    // interaction source as the field, and uses them to decide whether the placeholder shows and
    // where the label sits. Any change to one of these must therefore be made in both places.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.defaultMinSize(
            minWidth = OutlinedTextFieldDefaults.MinWidth,
            minHeight = OutlinedTextFieldDefaults.MinHeight,
        ),
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        cursorBrush = SolidColor(colors.cursorColor),
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        singleLine = true,
        decorationBox = { innerTextField ->
            OutlinedTextFieldDefaults.DecorationBox(
                value = value,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                label = label,
                placeholder = placeholder,
                prefix = prefix,
                colors = colors,
                contentPadding = contentPadding,
                container = {
                    OutlinedTextFieldDefaults.ContainerBox(true, false, interactionSource, colors, shape)
                },
            )
        },
    )
}

/**
 * A row of codeLength boxes for a numeric code; typing fills them left to right and no more than
 * codeLength digits are taken.
 */
@Composable
fun CodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    codeLength: Int = 4,
    boxSize: Dp = 52.dp,
) {
    // Text is cut down before the caller sees it: non-digits are dropped, then only the first
    // codeLength digits are kept. Pasting "12a345" with codeLength 4 sends "1234". The value
    // passed in is not filtered.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it.filter(Char::isDigit).take(codeLength)) },
        modifier = modifier,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // There is one box per position. The box whose index equals value.length gets the
                // primary border, marking where the next digit goes, so value "12" highlights the
                // third box. Once value reaches codeLength characters no box is highlighted, and
                // characters past codeLength are never shown.
                repeat(codeLength) { index ->
                    Box(
                        modifier = Modifier
                            .size(boxSize)
                            .background(Color.White, RoundedCornerShape(8.dp))
                            .border(
                                BorderStroke(1.dp, if (index == value.length) MaterialTheme.colorScheme.primary else black40),
                                RoundedCornerShape(8.dp),
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Positions past the end of value show an empty string.
                        Text(
                            text = value.getOrNull(index)?.toString() ?: "",
                            style = MaterialTheme.typography.titleLarge,
                            color = black80,
                        )
                    }
                }
            }
        },
    )
}
