/*
 * Builds the main screen: a Scaffold whose bottom bar switches between top-level routes of a
 * single NavHost, which starts at the Followers route. Callbacks from the caller are passed into
 * each destination's registration. Several clicks are wrapped so that loginState decides between
 * opening a sub-screen with jumpToScreen and calling jumpToLogin. The profile and review
 * destinations also choose that sub-screen from the two channels in appConfig.
 */
package com.ixlefen.bilu.composeui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navOptions
import com.ixlefen.bilu.entity.AppConfig
import com.ixlefen.bilu.entity.TakeSaleTaskResult
import java.util.UUID

@Composable
internal fun MainScreen(
    modifier: Modifier, navController: NavHostController, loginState: Boolean, appConfig: AppConfig,
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    shareClick: (String) -> Unit = {},
    jumpToLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    goToFollow: (taskId: String) -> Unit = {},
    showFollowRule: Boolean,
    followRuleDismiss: () -> Unit = {},
    helpClick: () -> Unit,
    switchAccountClick: () -> Unit,
    toCargoDetail: (Int) -> Unit,
    myTaskClick: () -> Unit,
    checkIn: () -> Unit,
    showMarketTaskRule: Boolean,
    onMarketTaskRuleDismiss: () -> Unit,
    hasOtherTask: (TakeSaleTaskResult) -> Unit,

    ) {
    var navKey by rememberSaveable(
        stateSaver = Saver(
            save = { it.toString() },
            restore = UUID::fromString,
        )
    ) { mutableStateOf(UUID.randomUUID()) }

    // 切换底部 tab：保存并恢复各 tab 的状态
    fun navigate(route: String) {
        // Together these options make bottom-tab switching keep one copy of each tab and keep each
        // tab's own history.
        val topLevelNavOptions = navOptions {
            // Popping back to the graph's start destination keeps the back stack from growing with
            // every tab tap. saveState keeps the state of the tab being left so it can be restored
            // later.
            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
            // Tapping the tab that is already on top does not push a second copy of it.
            launchSingleTop = true
            // Returning to a tab restores the state saved by popUpTo instead of starting that tab
            // fresh.
            restoreState = true
        }
        // Each bottom-tab tap reaches this call through MainBottomNavigation's onNavigateToRoute.
        navController.navigate(route, topLevelNavOptions)
    }

    // The padding handed to the content lambda is applied to the NavHost so the bottom bar does
    // not cover its content.
    Scaffold(
        bottomBar = {
            MainBottomNavigation(onNavigateToRoute = { route ->
                navigate(route)
            })
        }
    ) { padding ->

        NavHost(
            navController = navController,
            startDestination = CryptoProductRoutes.Followers,
            modifier = modifier.padding(padding)
        ) {
            // Only checkInClick is wrapped with the login check here; the other followers
            // callbacks are passed through unchanged.
            followersScreen(
                checkInClick = {
                    if (loginState) {
                        // 签到
                        checkIn()
                    } else {
                        // 跳转到登录
                        jumpToLogin()
                    }
                },
                followersClick = followersClick,
                followingClick = followingClick,
                shareClick = shareClick,
                jumpToLogin = jumpToLogin,
                needBindTiktok = needBindTiktok,
                goToFollow = goToFollow,
                showFollowRule = showFollowRule,
                followRuleDismiss = followRuleDismiss,
                helpClick = helpClick
            )
            // 2. Profile 页面
            profileScreen {
                // 商务合作
                if (loginState) {
                    // Live is checked before Video. For example, if firstChannel is video-native
                    // and secondaryChannel is live-native, the click goes to Live. When a
                    // logged-in user has neither channel live-native nor video-native, the click
                    // does nothing.
                    if (appConfig.firstChannel.isLiveNative() || appConfig.secondaryChannel.isLiveNative()) {
                        //跳转到子：直播
                        navController.jumpToScreen(SubScreenRoutes.Live)
                    } else if (appConfig.firstChannel.isVideoNative() || appConfig.secondaryChannel.isVideoNative()) {
                        //跳转到子：视频
                        navController.jumpToScreen(SubScreenRoutes.Video)
                    }
                } else {
                    // 跳转到登录
                    jumpToLogin()
                }
            }
            // Every marketplace callback is passed through as given, with no login check added
            // here.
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
            // Each home callback checks loginState. otherChannelClick always opens Live without
            // consulting appConfig; the others open Product, Video and ArticleTaskList.
            homeScreen(
                otherChannelClick = {
                    if (loginState) {
                        // 跳转到子：直播
                        navController.jumpToScreen(SubScreenRoutes.Live)
                    } else {
                        // 跳转到登录
                        jumpToLogin()
                    }
                },
                jumpToProductTask = {
                    if (loginState) {
                        // 跳转到子：商品
                        navController.jumpToScreen(SubScreenRoutes.Product)
                    } else {
                        // 跳转到登录
                        jumpToLogin()
                    }
                },
                jumpToMarketingTask = {
                    if (loginState) {
                        // 跳转到子：视频
                        navController.jumpToScreen(SubScreenRoutes.Video)
                    } else {
                        // 跳转到登录
                        jumpToLogin()
                    }
                },
                jumpToNovelTask = {
                    if (loginState) {
                        // 跳转到子：文章
                        navController.jumpToScreen(SubScreenRoutes.ArticleTaskList)
                    } else {
                        // 跳转到登录
                        jumpToLogin()
                    }
                },
            )
            // 4.Product 页面
            this.productScreen(
                hasOtherTask = hasOtherTask
            )
            // 5.Creator（文章） 页面
            this.creatorScreen()
            // 6.Live（直播） 页面
            this.liveScreen()
            // 7.Video（视频） 页面
            this.videoScreen()
            // 8.ReviewMine
            this.reviewMineScreen {
                // This is the same channel rule as the profile destination's click, so both lead
                // to the same sub-screen for a given appConfig.
                if (loginState) {
                    // Live takes priority over Video whichever channel slot holds it.
                    if (appConfig.firstChannel.isLiveNative() || appConfig.secondaryChannel.isLiveNative()) {
                        navController.jumpToScreen(SubScreenRoutes.Live)
                    } else if (appConfig.firstChannel.isVideoNative() || appConfig.secondaryChannel.isVideoNative()) {
                        // This branch is reached only when neither channel is live-native. If
                        // neither is video-native either, the click has no effect.
                        navController.jumpToScreen(SubScreenRoutes.Video)
                    }
                } else {
                    // 跳转到登录
                    jumpToLogin()
                }
            }
        }
    }
}
