/*
 * Shows the email login and account creation screen in the app theme and closes once login
 * succeeds. The composable gets the activity's finish as its close callback and shares the same
 * view model. A lifecycle-bound coroutine watches that view model's state, and only the Success
 * state acts. It sets an OK result before finishing, so whoever launched this screen can tell a
 * successful login from a plain back-out.
 */
package com.ixlefen.bilu.ui.login

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.ixlefen.bilu.composeui.login.LoginAndCreate
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    private val viewModel: EmailLoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            isSystemInDarkTheme()
            BiluTheme {
                LoginAndCreate(::finish, viewModel, Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.background))
            }
        }

        lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives.
            viewModel.uiState.collectLatest {
                when (it) {
                    is EmailLoginUiState.Error -> {

                    }
                    is EmailLoginUiState.Loading -> {

                    }
                    is EmailLoginUiState.None -> {

                    }
                    is EmailLoginUiState.Success -> {
                        // The result has to be set before finish(), or the launching activity
                        // receives the default canceled result instead of RESULT_OK.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
