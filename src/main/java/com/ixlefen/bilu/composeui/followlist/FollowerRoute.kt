/*
 * Hosts a nested two-screen navigation graph for the follow lists. It starts on the following list
 * and pushes the unverified list when that list's click fires. Back from the following list calls
 * the caller's onBack, while back from the unverified list pops only inside this nested graph.
 */
package com.ixlefen.bilu.composeui.followlist

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import java.util.UUID

/**
 * These route strings are both the start destination and the navigate targets, so each must match
 * its composable registration exactly.
 */
private const val FollowingListRouteName = "profile/followingList"
private const val UnverifiedListRouteName = "profile/unverifiedList"

@Composable
fun FollowerRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Saved across recreation so the nested nav controller keeps its identity
    val navKey by rememberSaveable(
        stateSaver = Saver<UUID, String>(
            save = { it.toString() },
            restore = UUID::fromString
        )
    ) { mutableStateOf(UUID.randomUUID()) }

    // Wrapping remember in key(navKey) keeps the same controller for as long as navKey stays
    // unchanged.
    val navController = key(navKey) { rememberNavController() }

    // In each slide lambda, it is the full width: pushes enter from the right and exit left, and
    // pops reverse both directions.
    NavHost(
        navController = navController,
        startDestination = FollowingListRouteName,
        enterTransition = {
            slideInHorizontally { it }
        },
        exitTransition = {
            slideOutHorizontally { -it }
        },
        popEnterTransition = {
            slideInHorizontally { -it }
        },
        popExitTransition = {
            slideOutHorizontally { it }
        }
    ) {
        composable(route = FollowingListRouteName) {
            FollowingListRoute(
                onBack = onBack,
                modifier = modifier,
                unverifiedClick = { navController.navigateToUnverifiedList() }
            )
        }

        composable(route = UnverifiedListRouteName) {
            UnverifiedListRoute(
                onBack = { navController.popBackStack() },
                modifier = modifier
            )
        }
    }
}

private fun NavHostController.navigateToUnverifiedList() {
    navigate(route = UnverifiedListRouteName)
}
