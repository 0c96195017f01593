package com.ixlefen.bilu.composeui.main

import android.content.Context
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.ixlefen.bilu.manager.AnalyticsManager
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.TakeSaleTaskResult

/**
 * Every bottom-tab destination of MainScreen's NavHost; which of them the bar shows is chosen by
 * the app config's mode.
 */
fun NavGraphBuilder.mainNavGraph(
    followersClick: () -> Unit,
    followingClick: () -> Unit,
    shareClick: (String) -> Unit,
    jumpToLogin: () -> Unit,
    needBindTiktok: () -> Unit,
    goToFollow: (String) -> Unit,
    showFollowRule: Boolean,
    followRuleDismiss: () -> Unit,
    helpClick: () -> Unit,
    switchAccountClick: () -> Unit,
    toCargoDetail: (Int) -> Unit,
    myTaskClick: () -> Unit,
    checkIn: () -> Unit,
    showMarketTaskRule: Boolean,
    onMarketTaskRuleDismiss: () -> Unit,
    hasOtherTask: (TakeSaleTaskResult) -> Unit,
    loginState: Boolean,
    appConfig: AppConfig,
    navController: NavHostController,
) {
    followersScreen(
        checkIn = MainScreenCheckInClick(loginState, checkIn, jumpToLogin),
        followersClick = followersClick,
        followingClick = followingClick,
        shareClick = { shareClick(it.orEmpty()) },
        needLogin = jumpToLogin,
        needBindTiktok = needBindTiktok,
        jumpToFollow = { goToFollow(it.orEmpty()) },
        showFollowRule = showFollowRule,
        followRuleDismiss = followRuleDismiss,
        helpClick = helpClick
    )
    marketplaceScreen(
        switchAccountClick = switchAccountClick,
        toCargoDetail = toCargoDetail,
        myTaskClick = myTaskClick,
        checkIn = checkIn,
        jumpToLogin = jumpToLogin,
        showMarketTaskRule = showMarketTaskRule,
        onMarketTaskRuleDismiss = onMarketTaskRuleDismiss,
        hasOtherTask = hasOtherTask
    )
    profileScreen(
        toEarn = MainScreenHomeOrMarketplaceClick(appConfig, navController, loginState, jumpToLogin),
        appConfig = appConfig
    )
    homeScreen(
        toProduct = MainScreenProductClick(navController, loginState, jumpToLogin),
        toCreator = MainScreenCreatorClick(navController, loginState, jumpToLogin),
        toLive = MainScreenLiveClick(navController, loginState, jumpToLogin),
        toVideo = MainScreenVideoClick(navController, loginState, jumpToLogin),
    )
    productScreen(hasOtherTask = hasOtherTask)
    creatorScreen()
    liveScreen()
    videoScreen()
    videoMarkerScreen(needLogin = jumpToLogin, needBindTiktok = needBindTiktok)
    reviewMineScreen(signOut = MainScreenHomeOrMarketplaceAltClick(appConfig, navController, loginState, jumpToLogin))
}

/**
 * After the first-run guides: the app store's in-app review sheet. The store and its review
 * library can't be had here (a stand-in, named in the README): the request is only logged, and
 * the rate dialog's market link stays the way to rate.
 */
suspend fun showRateInAppReviewInfo(context: Context) {
    AnalyticsManager.logEvent("in_app_review")
}
