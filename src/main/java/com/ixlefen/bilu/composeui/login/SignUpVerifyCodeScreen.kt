/*
 * Builds the sign-up code verification screen in Compose. SignUpVerifyRoute reads LiveData from
 * ChangePasswordViewModel and passes plain values and callbacks to the stateless
 * SignUpVerifyScreen, which shows the title, prompt, email, a four-box code field and a resend
 * button. Each keystroke is written back to the view model's code. When the fourth character
 * arrives, the route verifies the code and, on Success, calls toCreatePassword. The resend button
 * is disabled while the view model reports a countdown, and its label then shows the remaining
 * seconds.
 */
package com.ixlefen.bilu.composeui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluTitleBar
import com.ixlefen.bilu.composeui.component.CodeTextField
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black60
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import com.ixlefen.bilu.viewmodel.CommonState

import kotlinx.coroutines.launch

/**
 * Route string that identifies this screen as a navigation destination.
 */
const val REGISTER_VERIFY_ROUTE = "login/signUpVerify"

/**
 * Uses every default, so the preview shows an empty email and code and an enabled resend button
 * with no seconds shown.
 */
@Preview
@Composable
fun SignUpVerifyPreview() {
    BiluTheme {
        SignUpVerifyScreen()
    }
}

@Composable
fun SignUpVerifyRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    toCreatePassword: () -> Unit = {},
    viewmodel: ChangePasswordViewModel = hiltViewModel()
) {
    val coroutineScope = rememberCoroutineScope()
    // observeAsState yields a null value until the LiveData holds one, which is why each value is
    // given a fallback below.
    val sendCodeState = viewmodel.sendCodeState.observeAsState()
    val state = viewmodel.code.observeAsState()
    val isCountingDown = viewmodel.isCountingDown.observeAsState()
    val countDownNowTime = viewmodel.countDownNowTime.observeAsState()
    SignUpVerifyScreen(
        modifier = modifier,
        onBack = onBack,
        email = sendCodeState.value?.email ?: "",
        code = state.value ?: "",
        onCodeChange = {
            viewmodel.code.value = it
            if (it.length == 4) coroutineScope.launch {
                // Runs only when the code length is exactly 4, matching codeLength in the screen.
                // Every edit that brings the code back to four characters starts another
                // verification. It is launched in the composition's scope, so leaving the screen
                // cancels it.
                val result = viewmodel.verifyCodeRegister()
                // Any result other than CommonState.Success keeps the user on this screen with the
                // entered code still shown.
                if (result is CommonState.Success) {
                    toCreatePassword()
                }
            }
        },
        isCountingDown = isCountingDown.value ?: false,
        countDownNowTime = countDownNowTime.value ?: 0,
        resendCode = {
            coroutineScope.launch {
                // A fresh code is requested through the view model, whose isCountingDown state
                // then disables the button.
                viewmodel.sendSignUpPasswordCode()
            }
        }
    )
}

/**
 * Holds no state of its own; every value and callback comes from the caller, which lets the
 * preview render it using only defaults.
 */
@Composable
fun SignUpVerifyScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    email: String = "",
    code: String = "",
    onCodeChange: (String) -> Unit = {},
    isCountingDown: Boolean = false,
    countDownNowTime: Int = 0,
    resendCode: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BiluTitleBar(onBack = onBack, title = stringResource(id = R.string.bl201))
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.bl207),
            modifier = Modifier.padding(
                horizontal = 30.dp
            ),
            color = black80,
            style = MaterialTheme.typography.headlineSmall.copy(
                fontWeight = FontWeight.Bold
            ),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.bl208),
            modifier = Modifier.padding(
                horizontal = 30.dp
            ),
            color = black60,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = email,
            modifier = Modifier.padding(
                horizontal = 30.dp
            ),
            color = Color.Black,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // codeLength must stay equal to the length that triggers verification in
        // SignUpVerifyRoute, or the check would never fire.
        CodeTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 30.dp
                ),
            codeLength = 4,
            boxSize = 42.dp
        )
        Spacer(modifier = Modifier.height(16.dp))
        TextButton(
            onClick = resendCode,
            modifier = Modifier.padding(horizontal = 30.dp),
            enabled = !isCountingDown,
            contentPadding = PaddingValues(0.dp),
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Black,
                disabledContentColor = Color.Black.copy(alpha = 0.3f)
            )
        ) {
            // With isCountingDown true and countDownNowTime 45, the label reads the bl209 text
            // followed by " 45s". Otherwise only a trailing space follows the text.
            Text(text = "${stringResource(id = R.string.bl209)} ${if (isCountingDown) "${countDownNowTime}s" else ""}")
        }
    }
}
