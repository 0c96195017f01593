/*
 * Implements the step that verifies an emailed code before a password change. The route composable
 * observes the ViewModel's LiveData (send result, typed code, countdown flag and seconds) and
 * requests a code once on entry. It then hands plain values and callbacks to the stateless screen.
 * The screen echoes edits back through onCodeChange, and four typed characters start verification
 * in a coroutine that navigates on success. The screen shows the target email, a four-box code
 * field and a resend button that stays disabled while a countdown runs.
 */
package com.ixlefen.bilu.composeui.profile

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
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

const val CHANGE_PASSWORD_VERIFY_ROUTE = "profile/changePasswordVerify"

/**
 * 重置密码验证界面预览
 */
@Preview
@Composable
fun ChangePasswordVerifyPreview() {
    BiluTheme {
        // Every argument keeps its default, so the preview shows an empty email and code with the
        // resend button enabled and no seconds shown.
        ChangePasswordVerifyScreen()
    }
}

/**
 * 重置密码验证界面
 *
 * @param onBack 返回上一级
 * @param toChangePassword 去修改密码界面
 * @param modifier: Modifier
 */
@Composable
fun ChangePasswordVerifyRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    toChangePassword: () -> Unit = {},
    viewmodel: ChangePasswordViewModel = hiltViewModel()
) {
    // Coroutines launched here are cancelled when the route leaves composition, so an unfinished
    // verification cannot navigate afterwards.
    val scope = rememberCoroutineScope()
    // Each observed value is null until its LiveData holds a value, which is why the call below
    // falls back to empty strings, false and 0.
    val sendCodeState by viewmodel.sendCodeState.observeAsState()
    val code by viewmodel.code.observeAsState()
    val isCountingDown by viewmodel.isCountingDown.observeAsState()
    val countDownNowTime by viewmodel.countDownNowTime.observeAsState()

    // Keyed on Unit, this runs once per entry into composition, not on recomposition. If the
    // screen is re-entered while a countdown is active, no new code is sent; a null flag counts as
    // not counting, so a code is sent.
    LaunchedEffect(Unit) {
        if (isCountingDown != true) {
            viewmodel.sendChangePasswordCode()
        }
    }
    ChangePasswordVerifyScreen(
        onBack = onBack,
        modifier = modifier,
        email = sendCodeState?.email ?: "",
        code = code ?: "",
        onCodeChange = { codeValue ->
            viewmodel.code.value = codeValue
            if (codeValue.length == 4) {
                // This fires each time the code becomes exactly four characters. Deleting one
                // character and retyping it launches another verification, with no guard against
                // overlapping calls.
                scope.launch {
                   val verifyCodeChanged =  viewmodel.verifyCodeChangePassword()
                    // Only a Success result moves on to the password form; any other result leaves
                    // the user here to retry.
                    if (verifyCodeChanged is CommonState.Success) {
                        toChangePassword()
                    }
                }
            }
        },
        isCountingDown = isCountingDown ?: false,
        countDownNowTime = countDownNowTime ?: 0,
        resendCode = {
            viewmodel.sendChangePasswordCode()
        }
    )
}

/**
 * 重置密码验证界面
 *
 * @param modifier: Modifier
 * @param onBack 返回上一级
 * @param email 邮箱地址
 * @param code 验证码
 * @param onCodeChange 验证码变化
 * @param isCountingDown 是否正在计时
 * @param countDownNowTime 当前剩余时间
 * @param resendCode 重新发送验证码
 */
@Composable
fun ChangePasswordVerifyScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit = {},
    email: String = "",
    code: String = "",
    onCodeChange: (String) -> Unit = {},
    isCountingDown: Boolean = false,
    countDownNowTime: Int = 0,
    resendCode: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        // The title bar gets an empty title; the heading text below serves as the title.
        BiluTitleBar(onBack, "")
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(R.string.bl207),
            modifier = Modifier.padding(horizontal = 30.dp),
            color = black80,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.bl208),
            modifier = Modifier.padding(horizontal = 30.dp),
            color = black60,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = email,
            modifier = Modifier.padding(horizontal = 30.dp),

            color = Color.Black,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(16.dp))
        // codeLength 4 must match the length check in the route, or verification would never start
        // or would start too early.
        CodeTextField(
            value = code,
            onValueChange = onCodeChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            codeLength = 4,
            boxSize = 42.dp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Resending is possible only after the countdown ends.
        TextButton(
            onClick = resendCode,
            modifier = Modifier.padding(horizontal = 30.dp),
            enabled = !isCountingDown,
            colors = ButtonDefaults.textButtonColors(
                contentColor = Color.Black,
                disabledContentColor = Color.Black.copy(alpha = 0.3f)
            ),
            contentPadding = PaddingValues(0.dp)
        ) {
            // While counting, the remaining seconds are appended, e.g. 45 gives the label followed
            // by "45s"; otherwise only the label and a trailing space are shown.
            Text(
                text = "${stringResource(R.string.bl209)} ${if (isCountingDown) "${countDownNowTime}s" else ""}"
            )

        }
    }
}
