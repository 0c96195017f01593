/*
 * Click handler that targets the LIVE top-level destination through mainScreenNavigate, passing
 * along the login flag and login callback captured when the handler was built.
 */
package com.ixlefen.bilu.composeui.main

import androidx.navigation.NavHostController

class MainScreenLiveClick(
    private val navController: NavHostController,
    private val loginState: Boolean,
    private val jumpToLogin: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        navController.mainScreenNavigate(
            loginState = loginState,
            jumpToLogin = jumpToLogin,
            topLevelDestination = TopLevelDestination.LIVE,
        )
    }
}
