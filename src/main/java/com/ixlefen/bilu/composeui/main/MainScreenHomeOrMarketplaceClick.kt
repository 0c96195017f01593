/*
 * Click handler that targets HOME or MARKETPLACE depending on app configuration, then navigates
 * through mainScreenNavigate with the stored login flag and login callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.navigation.NavHostController
import com.ixlefen.bilu.entity.AppConfig

class MainScreenHomeOrMarketplaceClick(
    private val appConfig: AppConfig,
    private val navController: NavHostController,
    private val loginState: Boolean,
    private val jumpToLogin: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The configuration flag is read when the click fires, so true gives HOME and false gives
        // MARKETPLACE at that moment.
        navController.mainScreenNavigate(
            loginState = loginState,
            jumpToLogin = jumpToLogin,
            topLevelDestination = if (appConfig.isVideoMaker) TopLevelDestination.HOME else TopLevelDestination.MARKETPLACE,
        )
    }
}
