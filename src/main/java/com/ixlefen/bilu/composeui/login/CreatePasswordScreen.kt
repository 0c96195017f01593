/*
 * Builds the create-password step of login, where the user enters a new password and an optional
 * invite code. CreatePasswordRoute reads newPassword and inviteCode from ChangePasswordViewModel
 * and passes them to the stateless CreatePasswordScreen as plain values, along with callbacks that
 * write each edit back into the same LiveData. The new value then comes back through
 * observeAsState and recomposes the screen. When the route enters composition, it asks the view
 * model for an invite code. Save runs createPassword in a coroutine and continues only on a
 * Success result.
 */
package com.ixlefen.bilu.composeui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.MyTextField
import com.ixlefen.bilu.composeui.component.TextWithIconStart
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.composeui.theme.black50
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.composeui.theme.blue7159FF
import com.ixlefen.bilu.composeui.theme.gilroyFont
import com.ixlefen.bilu.composeui.theme.SFProFont
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import com.ixlefen.bilu.util.containsLetterAndNumber
import com.ixlefen.bilu.util.passwordCheck
import com.ixlefen.bilu.viewmodel.CommonState
import kotlinx.coroutines.launch

/**
 * Route string for this destination, kept as a constant so callers that build navigation use the
 * same value.
 */
const val CREATE_PASSWORD_ROUTE = "login/createPassword"

/**
 * Connects the view model to the screen and leaves the screen free of view-model types. onBack
 * goes straight to the title bar, and registerSuccess is called only after a successful
 * createPassword.
 */
@Composable
fun CreatePasswordRoute(
    onBack: () -> Unit,
    registerSuccess: () -> Unit,
    modifier: Modifier = Modifier,
    viewmodel: ChangePasswordViewModel = hiltViewModel()
) {
    // observeAsState yields null until the LiveData has a value, so the fallback gives an empty
    // password. An empty password fails the length >= 8 rule below, so both rule rows start grey.
    val password = viewmodel.newPassword.observeAsState().value ?: ""
    val context = LocalContext.current
    // The scope is tied to this composition, so a save still running when the route leaves
    // composition is cancelled and never reaches registerSuccess.
    val coroutineScope = rememberCoroutineScope()
    // With the constant Unit key, the fetch runs once each time the route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit){
        viewmodel.fetchInviteCode()
    }
    val inviteCode = viewmodel.inviteCode.observeAsState().value ?: ""
    // The two text callbacks call LiveData.setValue, which must run on the main thread. Text-field
    // edits arrive there, so each keystroke updates the LiveData, and observeAsState feeds the new
    // value back in.
    CreatePasswordScreen(
        onBack = onBack, modifier = modifier, save = {
            coroutineScope.launch {
                // Only CommonState.Success moves on. Any other returned state leaves the user on
                // this screen with their input unchanged.
                if (viewmodel.createPassword() is CommonState.Success) {
                    // The event is logged before registerSuccess, so it is recorded even if
                    // navigating away disposes this composition.
                    AnalyticsManager.logEvent("未登录用户_进入登录界面_创建新账户_成功创建")
                    registerSuccess()
                }
            }
        },
        password = password,
        inviteCode = inviteCode,
        onInviteCodeTextChange = { n -> viewmodel.inviteCode.setValue(n) },
        onPasswordTextChange = { n -> viewmodel.newPassword.setValue(n) }
    )
}

/**
 * Draws the whole screen from the values and callbacks it is given and keeps no state of its own
 * except scroll position. Every parameter except onBack has a default, so the preview can call it
 * with a single lambda.
 */
@Composable
fun CreatePasswordScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    save: () -> Unit = {},
    password: String = "",
    inviteCode: String = "",
    onInviteCodeTextChange: (String) -> Unit = {},
    onPasswordTextChange: (String) -> Unit = {},
) {
    val scrollState = rememberScrollState()
    // The outer column keeps the title bar at the top and the Save button at the bottom. Only the
    // middle section scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        BiluTitleBar(onBack, title = stringResource(R.string.bl201))
        // weight(1f) gives the scrolling column the height left over after the title bar, button
        // and bottom spacer. That bounded height is what verticalScroll needs, and it keeps the
        // button on screen when the content is tall.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top
        ) {

            Spacer(Modifier.height(40.dp))

            // This local shadows the modifier parameter, so in this block it means full width with
            // 30dp side padding. It is not the caller's modifier. The heading, password field and
            // both rule rows share it so their edges line up.
            val modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)

            Text(
                text = stringResource(R.string.bl210),
                modifier = modifier,
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold,
                    fontFamily = gilroyFont
                ),
                color = black80
            )

            Spacer(Modifier.height(16.dp))

            // The password goes through PasswordInput, which adds the show/hide toggle. Edits go
            // straight to onPasswordTextChange, with no filtering here.
            PasswordInput(
                value = password,
                onTextChange = onPasswordTextChange,
                modifier = modifier,
                hint = stringResource(R.string.bl211)
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.bl212),
                modifier = modifier,
                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                color = Color.Black
            )

            Spacer(Modifier.height(8.dp))

            // Length rule, shown blue once the string reaches 8 characters. For example,
            // "abc12345" (8) is blue and "abc1234" (7) is black60. length counts UTF-16 units, not
            // user-visible characters.
            TextWithIconStart(
                modifier,
                text = stringResource(R.string.bl213),
                MaterialTheme.typography.bodySmall,
                textColor = if (password.length >= 8) { blue7159FF } else { black60 },
                image = { _ ->
                    Icon(painterResource(R.drawable.icon_password_check), null, tint = if (password.length >= 8) { blue7159FF } else { black60 })
                }
            )

            Spacer(Modifier.height(8.dp))

            // The colour of the second rule follows containsLetterAndNumber. It is evaluated
            // separately for the text and the icon on each recomposition.
            TextWithIconStart(
                modifier,
                text = stringResource(R.string.bl214),
                MaterialTheme.typography.bodySmall,
                textColor = if (password.containsLetterAndNumber()) { blue7159FF } else { black60 },
                image = { _ ->
                    Icon(painterResource(R.drawable.icon_password_check), null, tint = if (password.containsLetterAndNumber()) { blue7159FF } else { black60 })
                }
            )

            Spacer(Modifier.height(40.dp))

            // The invite-code section uses 20dp side padding instead of the 30dp above, so it sits
            // slightly wider than the password block.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.bl227),
                    style = MaterialTheme.typography.headlineSmall.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = gilroyFont
                    ),
                    color = black80
                )

                Spacer(Modifier.width(8.dp))

                Text(
                    text = stringResource(R.string.bl237),
                    style = MaterialTheme.typography.bodyLarge.copy(
                        fontFamily = SFProFont
                    ),
                    color = black50
                )
            }

            Spacer(Modifier.height(8.dp))

            Text(
                text = stringResource(R.string.bl238),
                modifier = Modifier.padding(horizontal = 20.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = black60
            )

            Spacer(Modifier.height(16.dp))

            // The invite-code field has an empty placeholder and a fixed black80 text colour,
            // while the password field takes its colour from onBackground.
            MyTextField(
                value = inviteCode,
                onValueChange = onInviteCodeTextChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                textStyle = MaterialTheme.typography.bodyMedium,
                placeholder = {},
                colors = TextFieldDefaults.colors().copy(
                    focusedTextColor = black80,
                    unfocusedTextColor = black80,
                    disabledTextColor = MaterialTheme.colorScheme.onBackground,
                    errorTextColor = MaterialTheme.colorScheme.onBackground,
                    focusedContainerColor = MaterialTheme.colorScheme.background,
                    unfocusedContainerColor = MaterialTheme.colorScheme.background,
                    disabledContainerColor = MaterialTheme.colorScheme.background,
                    errorContainerColor = MaterialTheme.colorScheme.background,
                    focusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
                    unfocusedIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
                    disabledIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f),
                    errorIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
                )
            )

        }

        // The button sits outside the scrolling column, so it stays visible. Its enabled state
        // comes from passwordCheck, not from the two rule checks above, so the rule colours and
        // the button are computed independently of each other.
        BiluCornerButton(
            save,
            modifier = Modifier
                .padding(horizontal = 20.dp),
            enabled = password.passwordCheck()
        ) { Text("Save") }

        Spacer(Modifier.height(10.dp))
    }
}

/**
 * Wrapping in BiluTheme lets the MaterialTheme colours and typography used by the screen resolve.
 * With only onBack given, the password and invite code are empty.
 */
@Composable
fun CreatePasswordScreenPreview() {
    BiluTheme {
        CreatePasswordScreen(
            {}
        )
    }
}

/**
 * Password text field with a trailing eye icon that masks or reveals the text. A null value is
 * shown as an empty field, and the caller keeps the text itself.
 */
@Composable
fun PasswordInput(
    value: String?,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    hint: String = ""
) {
    // rememberSaveable keeps the reveal toggle across configuration changes and saved-state
    // restore. It starts hidden, and each PasswordInput instance has its own toggle.
    var showState by rememberSaveable { mutableStateOf(false) }
    MyTextField(
        value = value ?: "",
        onValueChange = onTextChange,
        modifier = modifier,
        textStyle = MaterialTheme.typography.bodyMedium,
        placeholder = {
            Text(
                text = hint,
                color = black40,
                style = MaterialTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        },
        trailingIcon = {
            IconButton(onClick = { showState = !showState }) {
                // The icon matches the current state: the visible eye when the text is shown, the
                // invisible eye when masked with '*'. contentDescription is null, so the button
                // has no spoken label.
                Image(
                    painter = painterResource(if (showState) R.drawable.icon_eye_visible else R.drawable.icon_eye_invisible),
                    contentDescription = null
                )
            }
        },
        visualTransformation = if (showState) VisualTransformation.None else PasswordVisualTransformation('*'),
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        colors = TextFieldDefaults.colors().copy(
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
            errorIndicatorColor = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.1f)
        )
    )
}
