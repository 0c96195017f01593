package com.ixlefen.bilu.composeui.main

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Registers the followers destination; every callback defaults to a no-op, so callers pass only
 * the events they handle.
 */
fun NavGraphBuilder.followersScreen(
    modifier: Modifier = Modifier,
    checkIn: () -> Unit = {},
    followersClick: () -> Unit = {},
    followingClick: () -> Unit = {},
    shareClick: (String?) -> Unit = {},
    needLogin: () -> Unit = {},
    needBindTiktok: () -> Unit = {},
    jumpToFollow: (String?) -> Unit = {},
    showFollowRule: Boolean = false,
    followRuleDismiss: () -> Unit = {},
    helpClick: () -> Unit = {}
) {
    // This route must match the string in navigateToFollowers, or navigating there fails because
    // no destination has that route.
    composable(route = "main/followers") {
        FollowRoute(
            modifier = modifier,
            checkIn = checkIn,
            followersClick = followersClick,
            followingClick = followingClick,
            shareClick = shareClick,
            needLogin = needLogin,
            needBindTiktok = needBindTiktok,
            showFollowRule = showFollowRule,
            followRuleDismiss = followRuleDismiss,
            helpClick = helpClick
        )
    }
}

/**
 * navOptions has no default, so each caller chooses the back stack behaviour.
 */
fun NavController.navigateToFollowers(navOptions: NavOptions) =
    this.navigate("main/followers", navOptions)
