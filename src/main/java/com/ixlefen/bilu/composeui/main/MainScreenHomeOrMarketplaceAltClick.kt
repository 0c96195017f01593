/*
 * Click handler that picks its top-level destination from app configuration and then navigates
 * through mainScreenNavigate with the stored login flag and login callback.
 */
package com.ixlefen.bilu.composeui.main

import androidx.navigation.NavHostController
import com.ixlefen.bilu.entity.AppConfig

class MainScreenHomeOrMarketplaceAltClick(
    private val appConfig: AppConfig,
    private val navController: NavHostController,
    private val loginState: Boolean,
    private val jumpToLogin: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // isVideoMaker is read on each click rather than at construction: true targets HOME, false
        // targets MARKETPLACE.
        navController.mainScreenNavigate(
            loginState = loginState,
            jumpToLogin = jumpToLogin,
            topLevelDestination = if (appConfig.isVideoMaker) TopLevelDestination.HOME else TopLevelDestination.MARKETPLACE,
        )
    }
}
