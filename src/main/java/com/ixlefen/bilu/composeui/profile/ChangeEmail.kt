/*
 * Renders an email-change form and links it to ChangeEmailViewModel. The route reads the view
 * model's email LiveData as Compose state, writes every keystroke back into it, and passes the
 * current value down to a stateless screen. Pressing the button runs the view model's updateEmail
 * in a coroutine tied to the composition. The screen navigates back only when that call returns
 * ChangeEmailState.Success, and any other result leaves the user on the form.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.MyTextField
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.ui.setting.ChangeEmailState
import com.ixlefen.bilu.ui.setting.ChangeEmailViewModel
import kotlinx.coroutines.launch

/**
 * Route string that identifies this screen in navigation.
 */
const val CHANGE_EMAIL_ROUTE = "profile/changeEmail"

@Composable
fun ChangeEmailRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewmodel: ChangeEmailViewModel = hiltViewModel(),
) {
    // observeAsState starts from the LiveData's current value, so email.value is null until the
    // view model holds an email; null counts as empty below.
    val email = viewmodel.email.observeAsState()
    // The scope is tied to this composition, so a save still waiting on updateEmail is cancelled
    // if the route leaves composition.
    val coroutine = rememberCoroutineScope()
    // Save is enabled only for a non-null, non-empty email: null or "" disables it, while a single
    // space enables it, because no trimming or format check happens here.
    ChangeEmailScreen(
        onBack = onBack,
        modifier = modifier,
        save = {
            coroutine.launch {
                // The result is checked once per press; on a non-success result nothing more
                // happens here, and the typed email stays in the field.
                viewmodel.updateEmail().let {
                    if (it is ChangeEmailState.Success) {
                        onBack()
                    }
                }
            }
        },
        email = email.value,
        enable = !email.value.isNullOrEmpty(),
        onTextChange = {
            viewmodel.email.value = it
        })
}

/**
 * All state arrives through parameters, so the defaults let the screen render on its own with an
 * empty field and an enabled button.
 */
@Composable
fun ChangeEmailScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    save: () -> Unit = {},
    email: String? = "",
    enable: Boolean = true,
    onTextChange: (String) -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(R.string.bl216),
        )
        Spacer(Modifier.height(20.dp))

        // Null email is shown as empty text. The keyboard is set for email entry with a Go action.
        // Every field state uses the background color as its container and draws the indicator in
        // onBackground at 10% alpha.
        MyTextField(
            email ?: "",
            onTextChange,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = 20.dp),
            placeholder = { Text(text = "Valid Email") },
            prefix = { Icon(Icons.Default.Email, contentDescription = null) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Go,
            ),
            maxLines = 1,
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = MaterialTheme.colorScheme.background,
                unfocusedContainerColor = MaterialTheme.colorScheme.background,
                disabledContainerColor = MaterialTheme.colorScheme.background,
                errorContainerColor = MaterialTheme.colorScheme.background,
                focusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(0.1f),
                unfocusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(0.1f),
                disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(0.1f),
                errorIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(0.1f),
                focusedTextColor = MaterialTheme.colorScheme.onBackground,
                unfocusedTextColor = MaterialTheme.colorScheme.onBackground,
                disabledTextColor = MaterialTheme.colorScheme.onBackground,
                errorTextColor = MaterialTheme.colorScheme.onBackground
            )
        )
        Spacer(Modifier.height(20.dp))
        // The button calls save directly; the caller decides whether it can be pressed through
        // enable.
        BiluCornerButton(
            save,
            modifier = Modifier.padding(horizontal = 20.dp),
            enabled = enable
        ) {
            // Uses the same string resource as the title bar above.
            Text(text = stringResource(R.string.bl216))
        }
    }
}

@Composable
fun ChangeEmailScreenPreview() {
    BiluTheme {
        // Only onBack is supplied, so this shows the default empty, enabled state, and save does
        // nothing.
        ChangeEmailScreen(onBack = {})
    }
}
