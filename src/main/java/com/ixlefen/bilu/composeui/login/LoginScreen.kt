/*
 * Builds the email and password sign-in screen in Compose, split into a route that holds state and
 * a screen that only draws. LoginRoute reads email and password from the view model's LiveData and
 * its ui state from a flow, works out whether submit is allowed, and passes plain values and
 * callbacks down. Edits flow back by writing straight into the view model's LiveData, which then
 * recomposes the route. LoginScreen logs an analytics event when it first enters composition,
 * forwards taps to the caller's lambdas, and opens links in the terms text in
 * CommonWebViewActivity.
 */
package com.ixlefen.bilu.composeui.login

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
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
import com.ixlefen.bilu.composeui.theme.black80
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.emptyAppConfig
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.ui.login.EmailLoginUiState
import com.ixlefen.bilu.ui.login.EmailLoginViewModel
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity

val LOGIN_WITH_PASSWORD = "login/emailPassword"

/**
 * Renders with all defaults: empty fields, no error, emptyAppConfig and the login button forced
 * on, since the preview passes loginEnable = true.
 */
@Preview
@Composable
fun BiluLoginScreenPreview() {
    BiluTheme {
        LoginScreen(
            modifier = Modifier,
            loginEnable = true,
        )
    }
}

/**
 * Owns no state itself; the view model holds the field values, and the caller's login lambda does
 * the actual submit.
 */
@Composable
fun LoginRoute(
    onCloseClick: () -> Unit,
    login: () -> Unit,
    createAccount: () -> Unit,
    modifier: Modifier = Modifier,
    jumpToCodeLogin: () -> Unit = {},
    viewmodel: EmailLoginViewModel = hiltViewModel(),
) {
    // observeAsState("") yields an empty string until the LiveData first emits, so the fields
    // start blank and the button starts disabled.
    val email by viewmodel.email.observeAsState("")
    val password by viewmodel.password.observeAsState("")
    val uiState = viewmodel.uiState.collectAsState()

    val loginEnable =
        email.isNotEmpty() && password.isNotEmpty()

    // Only an Error ui state yields a message; any other state yields "", and the error Text stays
    // in the column with blank content.
    LoginScreen(
        email = email,
        password = password,
        onEmailChange = {
            viewmodel.email.value = it
        },
        onPasswordChange = {
            viewmodel.password.value = it
        },
        onCloseClick = onCloseClick,
        login = login,
        jumpToCodeLogin = jumpToCodeLogin,
        loginEnable = loginEnable,
        createAccount = createAccount,
        errorMsg = (uiState.value as? EmailLoginUiState.Error)?.errMsg ?: "",
        modifier = modifier,
        appConfig = viewmodel.commonRepository.currentAppConfig,
    )
}

/**
 * Stateless: every value arrives as a parameter and every action leaves through a callback. All
 * but modifier have defaults, so the preview can call it with modifier alone.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun LoginScreen(
    email: String = "",
    password: String = "",
    onEmailChange: (String) -> Unit = {},
    onPasswordChange: (String) -> Unit = {},
    onCloseClick: () -> Unit = {},
    login: () -> Unit = {},
    jumpToCodeLogin: () -> Unit = {},
    loginEnable: Boolean = true,
    createAccount: () -> Unit = {},
    errorMsg: String = "",
    appConfig: AppConfig = emptyAppConfig,
    modifier: Modifier
) {
    // 登录曝光事件
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs once each time the screen enters composition, not on
        // recomposition, so leaving and coming back logs the event again.
        AnalyticsManager.logEvent("未登录用户_进入登录界面")
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The -32dp offset cancels the column's 32dp horizontal padding, and the 8dp start padding
        // then sets the close button's distance from the edge.
        IconButton(
            onClick = onCloseClick,
            modifier = Modifier
                .align(Alignment.Start)
                .offset(x = (-32).dp)
                .padding(start = 8.dp, top = 2.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_close),
                contentDescription = "",
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        Spacer(modifier = Modifier.weight(1f, true))
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "",
            modifier = Modifier.clip(RoundedCornerShape(12.dp))
        )
        Spacer(modifier = Modifier.height(22.dp))
        Text(
            text = stringResource(id = R.string.bl192),
            color = black80,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(26.dp))
        // Sits above the fields in red, so the layout keeps a slot for the message whether or not
        // one is present.
        Text(
            text = errorMsg,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(6.dp))

        // ImeAction.Next makes the keyboard action move focus on to the password field.
        BiluEditText(
            value = email,
            onValueChange = onEmailChange,
            placeholder = {},
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Masks each character as '*'. The keyboard's Go action calls the same login lambda as the
        // button below.
        BiluEditText(
            value = password,
            onValueChange = onPasswordChange,
            visualTransformation = PasswordVisualTransformation('*'),
            placeholder = {},
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(
                onGo = {
                    login()
                }
            )
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Enabled only when loginEnable is true, which in LoginRoute means both fields hold text.
        BiluCornerButton(
            onClick = login,
            enabled = loginEnable
        ) {
            Text(text = stringResource(R.string.bl242))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Zero content padding keeps the link text from getting the button's default inner
        // spacing.
        TextButton(
            onClick = jumpToCodeLogin,
            contentPadding = PaddingValues(0.dp),
        ) {
            Text(
                text = stringResource(id = R.string.bl140),
                color = black80,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium)
            )
        }

        // Weighted with fill = false, unlike the upper spacer, so this gap may be measured smaller
        // than its share of the weight.
        Spacer(modifier = Modifier.weight(1f, false))
        BiluOutlineButton(
            onClick = createAccount,
            modifier = Modifier
        ) {
            Text(text = stringResource(id = R.string.bl008))
        }
        Spacer(modifier = Modifier.height(16.dp))
        val typography = MaterialTheme.typography
        // The URL list is in the same order as the placeholders: privacy link first, registration
        // agreement second. If pages or either link is null, "" takes its place.
        val text = StyledTextWithMultiplePlaceholders(
            fullText = stringResource(id = R.string.bl277),
            placeholders = arrayOf(
                stringResource(id = R.string.bl229) to SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Medium
                ),
                stringResource(id = R.string.bl278) to SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Medium
                )
            ),
            urls = listOf(appConfig.pages?.privacy_link ?: "", appConfig.pages?.registration_agreement ?: "")
        )
        // Read here in composition because the click lambda below is not composable and cannot
        // read LocalContext itself.
        val context = LocalContext.current
        ClickableText(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = typography.labelMedium.copy(
                color = black40,
                textAlign = TextAlign.Center
            )
        ) {
            // it is the tapped character offset; a zero-length range at that offset picks up any
            // URL annotation that covers it, and only the first one is used. A tap outside a link
            // finds nothing and does nothing.
            val range = text.getUrlAnnotations(it, it).firstOrNull()
            range?.let { annotation ->
                Intent(context, CommonWebViewActivity::class.java).apply {
                    // The URL goes in under the "url" extra as it is, including the "" fallback
                    // when the config lacks the link.
                    putExtra("url", (annotation.item as UrlAnnotation).url)
                }.run {
                    // Starts the activity from the composition's context.
                    context.startActivity(this)
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
