/*
 * Hosts a nested navigation graph for signing in and registering by email, switching screens with
 * horizontal slides. The two sign-in screens share the passed EmailLoginViewModel, while the
 * enter-email, verify and create-password screens share one ChangePasswordViewModel. A Success
 * login state closes the flow through onCloseClick. After registration, going back from the
 * add-account screen finishes the hosting Activity. Private NavHostController helpers hold the
 * routes and the back-stack trimming each step uses.
 */
package com.ixlefen.bilu.composeui.login

import android.app.Activity
import android.content.Context
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixlefen.bilu.composeui.profile.addAccountScreen
import com.ixlefen.bilu.composeui.profile.navigateToAddAccount
import com.ixlefen.bilu.ui.login.EmailLoginUiState
import com.ixlefen.bilu.ui.login.EmailLoginViewModel
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import java.util.UUID

@Composable
fun LoginAndCreate(
    onCloseClick: () -> Unit,
    viewModel: EmailLoginViewModel,
    modifier: Modifier = Modifier,
    changePasswordViewModel: ChangePasswordViewModel = hiltViewModel()
) {
    // The UUID is saved as a string and parsed back on restore, so the same key returns after
    // recreation; a new random key is drawn only on first composition.
    val nestedNavKey = rememberSaveable(
        stateSaver = Saver(
            save = { it.toString() },
            restore = UUID::fromString)
    ) {
        mutableStateOf(UUID.randomUUID())
    }.value
    // The nested nav controller is tied to a saved key so it survives recreation
    val nestedNavController = key(nestedNavKey) {
        rememberNavController()
    }
    val context = LocalContext.current
    val emailLoginUiState by viewModel.uiState.collectAsState()
    // Keyed on the UI state, so the effect reruns on each new state; it closes the flow only on
    // Success, and any other state does nothing.
    LaunchedEffect(emailLoginUiState) {
        if (emailLoginUiState is EmailLoginUiState.Success) {
            onCloseClick()
        }
    }

    // Forward navigation slides the new screen in from the right edge (offset +width, e.g. 1080 px
    // on a 1080 px wide screen) and the old one out to the left; popping mirrors both directions.
    NavHost(
        navController = nestedNavController,
        startDestination = LOGIN_WITH_PASSWORD,
        route = "login",
        enterTransition = {
            slideInHorizontally { width -> width }
        },
        exitTransition = {
            slideOutHorizontally { width -> -width }
        },
        popEnterTransition = {
            slideInHorizontally { width -> -width }
        },
        popExitTransition = {
            slideOutHorizontally { width -> width }
        }
    ) {
        composable(
            route = LOGIN_WITH_PASSWORD,
        ) {
            LoginRoute(
                onCloseClick = onCloseClick,
                login = viewModel::loginByPassword,
                createAccount = { changePasswordViewModel.toCreateAccount(nestedNavController) },
                modifier = modifier,
                jumpToCodeLogin = { nestedNavController.toLoginWithCode() },
                viewmodel = viewModel,
            )
        }
        composable(
            route = "login/emailCode",
        ) {
            LoginWithCodeRoute(
                onBackClick = nestedNavController::popBack,
                login = viewModel::loginByCode,
                createAccount = { changePasswordViewModel.toCreateAccount(nestedNavController) },
                modifier = modifier,
                viewModel = viewModel
            )
        }
        // The three register steps all receive the same changePasswordViewModel, so what one step
        // stores there is visible to the next.
        composable(
            route = REGISTER_ENTER_EMAIL,
        ) {
            EnterEmailRoute(
                onBack = nestedNavController::popBack,
                toVerifyCode = { nestedNavController.toVerifyCode() },
                modifier = modifier,
                viewModel = changePasswordViewModel
            )
        }
        composable(
            route = "login/signUpVerify",
        ) {
            SignUpVerifyRoute(
                onBack = nestedNavController::popBack,
                modifier = modifier,
                toCreatePassword = nestedNavController::toCreatePassword,
                viewmodel = changePasswordViewModel
            )
        }
        composable(
            route = "login/createPassword",
        ) {
            CreatePasswordRoute(
                onBack = nestedNavController::popBack,
                registerSuccess = { nestedNavController.navigateToAddAccount() },
                modifier = modifier,
                viewmodel = changePasswordViewModel
            )
        }
        // Back from the add-account screen leaves the whole Activity instead of returning to the
        // register steps.
        addAccountScreen(
            onBack = { context.finish() })
    }
}

/**
 * Finishes only when the context is an Activity; any other context is left untouched.
 */
private fun Context.finish() {
    if (this is Activity) {
        finish()
    }
}

private fun NavHostController.popBack() {
    popBackStack()
}

/**
 * reset() runs before each navigation, so every entry into the register flow from either login
 * screen starts with the view model reset.
 */
private fun ChangePasswordViewModel.toCreateAccount(controller: NavHostController) {
    reset()
    controller.navigate(REGISTER_ENTER_EMAIL)
}

/**
 * popUpTo keeps LOGIN_WITH_PASSWORD but clears everything above it, so back from create password
 * returns to the password login, not to the verify step.
 */
private fun NavHostController.toCreatePassword() {
    navigate("login/createPassword") {
        popUpTo(LOGIN_WITH_PASSWORD)
    }
}

private fun NavHostController.toLoginWithCode() {
    navigate("login/emailCode")
}

/**
 * Like toCreatePassword, this trims the stack down to the password login, so back from
 * verification skips the enter-email screen.
 */
private fun NavHostController.toVerifyCode() {
    navigate("login/signUpVerify") {
        popUpTo(LOGIN_WITH_PASSWORD)
    }
}
