/*
 * Hosts the profile and settings flow in its own NavHost, starting at the given route, which
 * defaults to the settings page. Moves inside the flow push onto or pop the local controller,
 * while some screens leave the whole flow through the caller's onBack. The change-password verify
 * and change-password screens get the same ChangePasswordViewModel from the caller, so they share
 * state. The privacy and terms entries open CommonWebViewActivity with a URL taken from the
 * current app config.
 */
package com.ixlefen.bilu.composeui.profile

import android.content.Context
import android.content.Intent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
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
import com.ixlefen.bilu.ui.contactus.ContactUsViewModel
import com.ixlefen.bilu.ui.setting.ChangePasswordViewModel
import com.ixlefen.bilu.ui.setting.SettingViewModel
import com.ixlefen.bilu.ui.webview.CommonWebViewActivity
import com.ixlefen.bilu.util.copy
import java.util.UUID

@Composable
fun Profile(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    route: String = "profile/settingsPage",
    contactUsViewModel: ContactUsViewModel = hiltViewModel(),
    viewModel: SettingViewModel = hiltViewModel(),
    saveImageClick: () -> Unit = {},
    changePasswordViewModel: ChangePasswordViewModel = hiltViewModel()
) {
    // The nav controller is keyed on an id that survives recreation
    val navKey by rememberSaveable(
        stateSaver = Saver(save = { it.toString() }, restore = UUID::fromString)
    ) { mutableStateOf(UUID.randomUUID()) }
    // The controller is remembered inside key(navKey), so it is only rebuilt when navKey changes;
    // navKey is set once and restored, so the same key comes back after recreation.
    val navController = key(navKey) { rememberNavController() }
    val context = LocalContext.current

    // A forward move slides the new screen in from the right and the old one out to the left, and
    // a pop does the reverse; on a 1080-pixel-wide screen a pushed page starts at x=1080.
    NavHost(
        navController = navController,
        startDestination = route,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth })
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { fullWidth -> -fullWidth })
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth })
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { fullWidth -> fullWidth })
        }
    ) {
        composable("profile/changeEmail") {
            // Back here calls the caller's onBack, so it exits the whole flow instead of popping
            // to settings.
            ChangeEmailRoute(
                onBack = onBack,
                modifier = modifier
            )
        }

        composable("profile/changePassword") {
            // Back here also exits the whole flow, even when the screen was reached from the
            // verify step.
            ChangePasswordRoute(
                onBack = onBack,
                modifier = modifier,
                model = changePasswordViewModel,
                )
        }

        composable("profile/changePasswordVerify") {
            // This screen only pops itself, and it pushes changePassword when it proceeds; the
            // shared view model carries its state into that screen.
            ChangePasswordVerifyRoute(
                onBack = { navController.popBackStack() },
                modifier = modifier,
                toChangePassword = { navigateToChangePassword(navController) },
                viewmodel = changePasswordViewModel,

                )
        }
        settingsPageScreen(
            onEmailClick = {
                navController.navigate("profile/changeEmail")
            },
            onTikTokClick = { content ->
                if (content.isEmpty()) {
                    // Empty content means there is no linked account yet, so the add-account
                    // screen opens; otherwise the content is passed to context.copy.
                    navController.navigateToAddAccount()
                } else {
                context.copy(content)
                }
            },
            onPasswordClick = {navController.navigate("profile/changePasswordVerify") },
            onPrivacyClick = { toPrivacy(context, viewModel) },
            onDeleteAccountClick = {
                navController.navigateToDeleteAccount()
                               },
            onTelegramClick = { navController.navigateToContactUs() },
            onTermsClick = { toTerms(context, viewModel) },
        )
        addAccountScreen(
            onBack = {
                // When add-account is the start destination, leave the whole flow
                if (navController.graph.startDestinationRoute == "profile/addAccount") {
                    onBack()
                } else {
                   popBack(navController)
                }
            }
        )
        // After a deletion the whole flow is left, not just this screen.
        deleteAccountScreen(
            onBack = { popBack(navController) },
                onDeleteAccount = onBack
        )
        contactUsScreen(
            onBack = { popBack(navController) },
            saveImageClick = saveImageClick,
            viewModel = contactUsViewModel
        )
        tipsScreen(
                onBack = onBack,
        )

        // The app config is read when the graph is built and passed to the points screen.
        profilePointsScreen(viewModel.commonRepository.currentAppConfig)
    }
}

private fun popBack(navController: NavHostController) {
    navController.popBackStack()
}

private fun navigateToChangePassword(navController: NavHostController) {
    navController.navigate("profile/changePassword")
}



private fun toPrivacy(context: Context, settingViewModel: SettingViewModel) {
    Intent(context, CommonWebViewActivity::class.java).apply {
        // Because of the safe call, the "url" extra is null when the config has no pages.
        putExtra("url", settingViewModel.commonRepository.currentAppConfig.pages?.privacy_link)
    }.let { context.startActivity(it) }
}

private fun toTerms(context: Context, settingViewModel: SettingViewModel) {
    Intent(context, CommonWebViewActivity::class.java).apply {
        // The same as the privacy link, but with the registration agreement URL.
        putExtra("url", settingViewModel.commonRepository.currentAppConfig.pages?.registration_agreement)
    }.let { context.startActivity(it) }
}
