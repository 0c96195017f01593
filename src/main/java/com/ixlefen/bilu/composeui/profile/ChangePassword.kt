/*
 * Builds a Compose screen for changing a password. ChangePasswordRoute connects the ViewModel's
 * newPassword LiveData to the stateless ChangePasswordScreen: each keystroke is written back to
 * the LiveData, and the observed value comes back into the screen as password. The screen shows a
 * masked input, two requirement rows that turn blue when they are met, and a save button that is
 * enabled only when passwordCheck passes. Saving runs updatePassword in a coroutine. Only a
 * Success result shows a toast and navigates back. PasswordInput keeps its own show/hide toggle.
 */
package com.ixlefen.bilu.composeui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.foundation.Image
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.MyTextField
import com.ixlefen.bilu.composeui.component.TextWithIconStart
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.blue7159FF
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.ui.setting.ChangePasswordState
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import com.ixlefen.bilu.util.containsLetterAndNumber
import com.ixlefen.bilu.util.passwordCheck
import com.ixlefen.bilu.util.toast
import kotlinx.coroutines.launch

const val CHANGE_PASSWORD_ROUTE = "profile/changePassword"

@Composable
internal fun ChangePasswordRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    model: ChangePasswordViewModel = hiltViewModel(),
) {
    // observeAsState yields null until the LiveData holds a value, which is why the screen
    // receives state.value with an empty-string fallback.
    val state = model.newPassword.observeAsState()
    val context = LocalContext.current
    // stringResource is composable and cannot be called inside the coroutine, so the success
    // message is resolved here during composition and captured by the lambda.
    val updateSuccess = stringResource(id = R.string.bl219)
    // This scope belongs to this composition, so leaving the screen cancels an update that is
    // still running.
    val coroutineScope = rememberCoroutineScope()
    ChangePasswordScreen(onBack,
        modifier,
        save = {
            coroutineScope.launch {
                // updatePassword is suspending. Any result other than Success is ignored here, so
                // the user stays on the screen with the input unchanged.
                val result = model.updatePassword()
                if (result is ChangePasswordState.Success) {
                    context.toast(updateSuccess)
                    // The toast is shown before navigating back, because the context is still
                    // valid at that point.
                    onBack()
                }
            }
        },
        password = state.value ?: "",
        onPasswordTextChange = { model.newPassword.value = it })
}

/**
 * The screen is stateless: the password text, its change handler and the save action all come from
 * parameters, so the preview can drive it with fixed values.
 */
@Composable
internal fun ChangePasswordScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    save: () -> Unit = {},
    password: String = "",
    onPasswordTextChange: (value: String) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                MaterialTheme.colorScheme.background
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // An empty title is passed, so the bar serves only for the back action.
        BiluTitleBar(onBack, "")
        Spacer(modifier = Modifier.height(40.dp))
        // This full-width modifier with 30dp side padding is shared by the headline, the input,
        // the caption and both requirement rows, which keeps them aligned.
        val horizontalPadding = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp)
        Text(
            text = stringResource(id = R.string.bl210),
            modifier = horizontalPadding,
            color = black80,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontWeight = FontWeight.Bold,
                fontFamily = gilroyFont
            ),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The password value and change callback pass straight through; this screen keeps no copy
        // of the text.
        PasswordInput(password,
            onPasswordTextChange,
            horizontalPadding,
            hint = stringResource(id = R.string.bl211))
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.bl212),
            modifier = horizontalPadding,
            color = Color.Black,
            style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The length rule is checked inline. For example, "abc1234" has 7 characters and stays
        // black60, while "abc12345" has 8 and turns blue7159FF. The same test colors both the text
        // and the icon.
        TextWithIconStart(modifier = horizontalPadding,
            text = stringResource(id = R.string.bl213),
            style = MaterialTheme.typography.bodySmall,
            textColor = if (password.length >= 8) blue7159FF else black60,
            image = {
                Icon(painter = painterResource(id = R.drawable.icon_password_check),
                    contentDescription = null,
                    tint = if (password.length >= 8) blue7159FF else black60)
            })
        Spacer(modifier = Modifier.height(8.dp))
        // The second row turns blue only when containsLetterAndNumber returns true for the current
        // text, again for both the label and the icon tint.
        TextWithIconStart(modifier = horizontalPadding,
            text = stringResource(id = R.string.bl214),
            style = MaterialTheme.typography.bodySmall,
            textColor = if (password.containsLetterAndNumber()) blue7159FF else black60,
            image = {
                Icon(painter = painterResource(id = R.drawable.icon_password_check),
                    contentDescription = null,
                    tint = if (password.containsLetterAndNumber()) blue7159FF else black60)
            })
        Spacer(modifier = Modifier.height(20.dp))
        // Enablement comes from passwordCheck alone, separately from the two inline tests that
        // color the rows above.
        BiluCornerButton(save,
            modifier = Modifier.padding(horizontal = 20.dp),
            enabled = password.passwordCheck(),
            text = { Text("Save") })
    }
}

@Composable
fun ChangePasswordScreenPreview() {
    // With an empty password, both requirement rows render in black60.
    BiluTheme {
        ChangePasswordScreen(
            {},
            save = {},
            password = "",
            onPasswordTextChange = {},
        )
    }
}

/**
 * A null value is shown as an empty field, so callers can pass LiveData values without unwrapping
 * them.
 */
@Composable
internal fun PasswordInput(
    value: String?,
    onTextChange: (value: String) -> Unit,
    modifier: Modifier = Modifier,
    options: KeyboardOptions = KeyboardOptions.Default,
    label: String = "",
    hint: String = "",
) {
    // rememberSaveable keeps the visibility flag across configuration changes such as rotation.
    // The password starts hidden.
    val visible = rememberSaveable { mutableStateOf(false) }
    // The field is limited to one line.
    val maxLines = 1
    val textStyle = MaterialTheme.typography.bodyMedium
    // Text follows the theme's foreground, containers blend into the background
    // and the indicator lines are a faint tint of the foreground.
    val colors = TextFieldDefaults.colors().copy(
        focusedTextColor = MaterialTheme.colorScheme.onBackground,
        unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
        disabledTextColor = MaterialTheme.colorScheme.onBackground,
        errorTextColor = MaterialTheme.colorScheme.onBackground,
        focusedContainerColor = MaterialTheme.colorScheme.background,
        unfocusedContainerColor = MaterialTheme.colorScheme.background,
        disabledContainerColor = MaterialTheme.colorScheme.background,
        errorContainerColor = MaterialTheme.colorScheme.background,
        focusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
        unfocusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
        disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
        errorIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
    )
    // While visible is false, each character is drawn as '*' by PasswordVisualTransformation.
    // Tapping the trailing icon flips the flag, which recomposes the field with no transformation.
    MyTextField(
        value = value ?: "",
        onValueChange = onTextChange,
        modifier = modifier,
        textStyle = textStyle,
        placeholder = {
            Text(
                text = hint,
                color = black40,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        },
        keyboardOptions = options,
        maxLines = maxLines,
        visualTransformation = if (visible.value) VisualTransformation.None else PasswordVisualTransformation(
            '*'),
        trailingIcon = {
            IconButton(onClick = { visible.value = !visible.value }) {
                // The icon is picked from the same flag, so the eye image always matches whether
                // the text is currently masked.
                Image(painter = painterResource(id = if (visible.value) R.drawable.icon_eye_visible else R.drawable.icon_eye_invisible),
                    contentDescription = null)
            }
        },
        colors = colors
    )
}
