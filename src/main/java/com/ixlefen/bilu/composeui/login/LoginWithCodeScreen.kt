/*
 * Builds a sign-in screen where the user enters an email, requests a code and logs in with that
 * code, using Jetpack Compose. LoginWithCodeRoute turns the LiveData of EmailLoginViewModel into
 * Compose state, works out which buttons are enabled, and passes plain values and callbacks to the
 * stateless LoginWithCodeScreen. Typing writes straight back into the view model's LiveData, and
 * the observers above then recompose the screen with the new text. The code button calls
 * sendLoginEmailCode, while the login, back and create-account actions are left to the caller.
 * Tapping a link in the footer text opens CommonWebViewActivity with that link's URL.
 */
package com.ixlefen.bilu.composeui.login

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.component.BiluCornerButton
import com.ixlefen.bilu.composeui.component.BiluEditText
import com.ixlefen.bilu.composeui.component.BiluOutlineButton
import com.ixlefen.bilu.composeui.component.StyledTextWithMultiplePlaceholders
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.composeui.theme.black40
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.ui.login.EmailLoginViewModel
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity

const val LOGIN_WITH_CODE_ROUTE = "login/emailCode"

/**
 * Connects EmailLoginViewModel to the screen; the view model comes from Hilt unless the caller
 * passes one in.
 */
@Composable
fun LoginWithCodeRoute(
    onBackClick: () -> Unit,
    login: () -> Unit,
    createAccount: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: EmailLoginViewModel = hiltViewModel(),
) {
    // The initial values given to observeAsState are used until the LiveData emits, so at first
    // both email and code are empty and both action buttons start disabled.
    val email by viewModel.email.observeAsState("")
    val emailCode by viewModel.emailCode.observeAsState("")
    val countDownNowTime by viewModel.countDownNowTime.observeAsState(0)
    val isCountingDown by viewModel.isCountingDown.observeAsState(false)
    // Login needs both fields non-empty and checks nothing else; for example, email "a@b" with
    // code "" gives false.
    val loginEnable = email.isNotEmpty() && emailCode.isNotEmpty()
    // The code button stays disabled while a countdown runs, so a second code cannot be requested
    // until isCountingDown turns false.
    val getCodeEnable = email.isNotEmpty() && (!isCountingDown)
    // The app config is read directly from the repository here instead of being observed like the
    // fields above.
    val appConfig = viewModel.commonRepository.currentAppConfig
    LoginWithCodeScreen(
        modifier = modifier,
        email = email,
        onEmailChange = { viewModel.email.value = it },
        code = emailCode,
        onCodeChange = { viewModel.emailCode.value = it },
        loginEnable = loginEnable,
        login = login,
        onBackClick = onBackClick,
        createAccount = createAccount,
        getCode = { viewModel.sendLoginEmailCode() },
        countDownNowTime = countDownNowTime,
        isCountingDown = isCountingDown,
        getCodeEnable = getCodeEnable,
        appConfig = appConfig
    )
}

/**
 * Has no state of its own: everything it shows comes in as parameters and every user action goes
 * out through a callback. Every parameter has a default, which lets the preview call it with no
 * arguments.
 */
@Composable
fun LoginWithCodeScreen(
    modifier: Modifier = Modifier,
    email: String = "",
    onEmailChange: (String) -> Unit = {},
    code: String = "",
    onCodeChange: (String) -> Unit = {},
    loginEnable: Boolean = true,
    login: () -> Unit = {},
    onBackClick: () -> Unit = {},
    createAccount: () -> Unit = {},
    getCode: () -> Unit = {},
    countDownNowTime: Int = 0,
    isCountingDown: Boolean = false,
    getCodeEnable: Boolean = false,
    appConfig: AppConfig = emptyAppConfig,
) {
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The offset of -32dp cancels the Column's 32dp horizontal padding, which puts the close
        // icon close to the screen edge. The start padding of 8dp then sets the final inset.
        IconButton(
            onClick = onBackClick, modifier = Modifier
                .align(Alignment.Start)
                .offset((-32).dp)
                .padding(start = 8.dp, top = 2.dp),
            content = {
                Icon(
                    painter = painterResource(id = R.drawable.icon_close),
                    contentDescription = "",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        )
        // This weighted spacer and the one further down share the leftover height equally, which
        // centres the logo-and-form block between the close button and the bottom actions.
        Spacer(Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = "",
            modifier = Modifier.clip(RoundedCornerShape(12.dp))
        )
        Spacer(Modifier.height(22.dp))
        Text(
            stringResource(R.string.bl192),
            style = MaterialTheme.typography.titleLarge
        )
        // These two spacers add up to a 32dp gap between the title and the email field.
        Spacer(Modifier.height(26.dp))
        Spacer(Modifier.height(6.dp))
        // The email field carries the get-code button as its trailing icon, so the button's
        // enabled state and label follow the countdown state from the caller.
        BiluEditText(
            value = email,
            onValueChange = onEmailChange,
            placeholder = { Text(stringResource(id = R.string.bl287)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            trailingIcon = {
                FilledTonalButton(
                    modifier = Modifier.size(width = 74.dp, height = 34.dp),
                    onClick = getCode,
                    enabled = getCodeEnable,
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary,
                        disabledContainerColor = MaterialTheme.colorScheme.primary.copy(
                            alpha = 0.3f
                        ),
                        disabledContentColor = MaterialTheme.colorScheme.onPrimary
                    ),
                    contentPadding = PaddingValues(0.dp),
                ) {
                    // Outside a countdown the button shows a fixed label. During one,
                    // countDownNowTime is put into the seconds format string, so a value of 42 is
                    // shown through that format with 42.
                    Text(
                        text = if (isCountingDown.not()) {
                            stringResource(R.string.bl199)
                        } else {
                            stringResource(R.string.seconds, countDownNowTime)
                        },
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            },
        )
        Spacer(Modifier.height(20.dp))
        // The IME Go action checks loginEnable before calling login, so the keyboard cannot skip
        // the rule that disables the login button.
        BiluEditText(
            value = code,
            onValueChange = onCodeChange,
            placeholder = { Text(stringResource(id = R.string.bl288)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(onGo = { if (loginEnable) login() }),
        )
        Spacer(Modifier.height(24.dp))
        BiluCornerButton(enabled = loginEnable, onClick = login) {
            Text(stringResource(R.string.log_in))
        }

        Spacer(Modifier.weight(1f))
        BiluOutlineButton(onClick = createAccount, modifier = Modifier) {
            Text(
                stringResource(R.string.bl285),
            )
        }
        Spacer(Modifier.height(16.dp))

        // When pages or a link is missing, orEmpty turns it into an empty string, so the URL list
        // always has two entries. They are listed in the same order as the two placeholders below.
        val privacyLink = appConfig.pages?.privacy_link.orEmpty()
        val registerLink = appConfig.pages?.registration_agreement.orEmpty()
        val pureUrl = listOf(privacyLink, registerLink)
        val text = StyledTextWithMultiplePlaceholders(
            fullText = stringResource(R.string.bl277),
            placeholders = arrayOf(
                stringResource(R.string.bl229) to SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                ),
                stringResource(R.string.bl278) to SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                )
            ),
            urls = pureUrl
        )
        // The click handler gets the character offset of the tap. It takes the first URL
        // annotation that covers that offset, so a tap outside the linked phrases does nothing.
        ClickableText(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.labelMedium.copy(
                color = black40,
                textAlign = TextAlign.Center
            )
        ) { offset ->
            text.getUrlAnnotations(offset, offset).firstOrNull()?.also {
                val webviewIntent =
                    Intent(context, CommonWebViewActivity::class.java)
                // The destination URL is handed to the web view activity under the "url" extra
                // key.
                webviewIntent.putExtra("url", it.item.url)
                context.startActivity(webviewIntent)
            }
        }
        Spacer(Modifier.height(20.dp))
    }

}

/**
 * Renders the screen inside BiluTheme using only default parameters, so both action buttons appear
 * with their default enabled states and the footer links have empty URLs.
 */
@Preview
@Composable
fun PreviewLoginWithCodeScreen() {
    BiluTheme {
        LoginWithCodeScreen()
    }
}
