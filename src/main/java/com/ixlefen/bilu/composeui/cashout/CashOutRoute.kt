package com.ixlefen.bilu.composeui.cashout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions

/**
 * Cash out: the amount and account page, then the submitted page (which replaces it, so back
 * leaves the flow).
 */
@Composable
fun CashOutRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = CASHOUT_ROOT_ROUTE, modifier = modifier) {
        cashOutScreen(
            toSubmitSuccess = {
                navController.navigateToCashOutSubmitSuccessScreen(navOptions {
                    popUpTo(CASHOUT_ROOT_ROUTE) { inclusive = true }
                })
            },
            onBack = onBack,
        )
        cashOutSubmitSuccessScreen(onBack = onBack)
    }
}
