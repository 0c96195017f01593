/*
 * Implements the sign-up step where the user enters an email address and asks for a verification
 * code. EnterEmailRoute connects the stateless EnterEmailScreen to a Hilt-provided
 * ChangePasswordViewModel. Typing writes into the view model's email LiveData, which flows back in
 * as the field's value. Sending runs sendSignUpPasswordCode in a coroutine and moves on to
 * toVerifyCode only after a CommonState.Success result. EnterEmailScreen logs an analytics event
 * on entry and lays out a title bar, a heading, a hint, the email field and a Next button.
 */
package com.ixlefen.bilu.composeui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.livedata.observeAsState
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.MyTextField
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import com.ixlefen.bilu.viewmodel.CommonState
import kotlinx.coroutines.launch

val REGISTER_ENTER_EMAIL = "login/registerEnterEmail"

@Composable
fun EnterEmailRoute(
    onBack: () -> Unit,
    toVerifyCode: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ChangePasswordViewModel = hiltViewModel()
) {
    // observeAsState yields null until the LiveData holds a value, which is why the call below
    // falls back to an empty string.
    val email = viewModel.email.observeAsState()
    // This scope is cancelled when the route leaves composition, so a send still in progress stops
    // and toVerifyCode is not called.
    val scope = rememberCoroutineScope()
    EnterEmailScreen(
        modifier = modifier,
        email = email.value ?: "",
        onEmailChange = { viewModel.email.value = it },
        sendCode = {
            scope.launch {
                // Suspends until the view model answers. Any result other than Success leaves the
                // user on this screen, with nothing shown here.
                val result = viewModel.sendSignUpPasswordCode()
                if (result is CommonState.Success) {
                    // 跳转
                    toVerifyCode()
                }
            }
        }, onBack = onBack
    )
}

@Composable
fun EnterEmailScreen(
    modifier: Modifier = Modifier,
    email: String = "",
    onEmailChange: (String) -> Unit = {},
    sendCode: () -> Unit = {},
    onBack:() -> Unit = {}
) {
    // With Unit as the key, the event is logged once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        AnalyticsManager.logEvent("未登录用户_进入登录界面_创建新账户")
    }
    val color = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography
    Column(
        modifier
            .fillMaxWidth()
            .background(color.background),
        verticalArrangement = Arrangement.Top
    ) {
        BiluTitleBar(
            onBack = onBack,
            title = stringResource(id = R.string.bl201)
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.bl203),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            color = black80,
            style = typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.bl204),
            modifier = Modifier
                .padding(horizontal = 30.dp),
            color = black60,
            style = typography.bodyMedium
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Pressing Go on the email keyboard calls the same sendCode as the Next button, so both
        // paths share the route's send-and-navigate logic.
        MyTextField(
            value = email,
            onValueChange = onEmailChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            textStyle = typography.bodyMedium,
            placeholder = {
                Text(text = "Email")
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Go,
            ),
            keyboardActions = KeyboardActions(
                onGo = {
                    sendCode()
                }
            ),
            maxLines = 1,
            colors = TextFieldDefaults.colors().copy(
                focusedContainerColor = color.background,
                unfocusedContainerColor = color.background,
                disabledContainerColor = color.background,
                errorContainerColor = color.background,
                focusedIndicatorColor = color.onBackground.copy(alpha = 0.1f),
                unfocusedIndicatorColor = color.onBackground.copy(alpha = 0.1f),
                disabledIndicatorColor = color.onBackground.copy(alpha = 0.1f),
                errorIndicatorColor = color.onBackground.copy(alpha = 0.1f),
                focusedTextColor = color.onBackground,
                unfocusedTextColor = color.onBackground,
                disabledTextColor = color.onBackground,
                errorTextColor = color.onBackground
            )
        )

        Spacer(modifier = Modifier.height(36.dp))
        // The button is enabled only by a non-empty email. No format check happens here, so "a"
        // enables it.
        BiluCornerButton(modifier = Modifier.padding(horizontal = 20.dp),
            enabled = email.isNotEmpty(),
            onClick = sendCode) {
            Text(text = "Next")
        }
    }
}

@Preview
@Composable
fun PreviewEnterEmailScreen() {
    BiluTheme {
        // The preview relies on the defaults: an empty email and no-op callbacks, so it renders
        // with the Next button disabled.
        EnterEmailScreen()
    }
}
