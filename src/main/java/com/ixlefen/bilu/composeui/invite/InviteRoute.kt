/*
 * Hosts the invite flow as its own navigation graph. A saveable random key scopes the nav
 * controller. The start screen can push the invited-list or receipt-detail screen, and those
 * screens pop back within the graph.
 */
package com.ixlefen.bilu.composeui.invite

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import java.util.UUID

@Composable
fun InviteRoute(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The UUID is saved as its string form and restored with UUID.fromString. Nothing here
    // reassigns it, so the controller stays the same while this saved state lives.
    val navKey by rememberSaveable(
        stateSaver = Saver<UUID, String>(save = { it.toString() }, restore = UUID::fromString)
    ) { mutableStateOf(UUID.randomUUID()) }

    // A new saved key yields a fresh nav controller
    val controller = key(navKey) { rememberNavController() }
    fun toInvitedList() = controller.navigateToInvitedListScreen()

    fun toEarnDetail() = controller.navigateToReceiptDetailScreen()

    fun popBack() {
        controller.popBackStack()
    }

    // Offsets are full widths: pushes slide the new screen in from the right and the old one out
    // left, and pops reverse this.
    NavHost(
        navController = controller,
        startDestination = INVITE_ROUTE,
        route = "invite",
        enterTransition = { slideInHorizontally { it } },
        exitTransition = { slideOutHorizontally { -it } },
        popEnterTransition = { slideInHorizontally { -it } },
        popExitTransition = { slideOutHorizontally { it } },
    ) {
        // Its back action calls the caller's onBack, leaving the whole flow instead of popping
        // this graph.
        inviteScreen(
            modifier = modifier,
            toInvitedList = ::toInvitedList,
            toEarnDetail = ::toEarnDetail,
            onBack = onBack,
        )
        // Both child screens add safe content padding and pop this controller's back stack.
        invitedListScreen(
            modifier = modifier.safeContentPadding(),
            onBack = ::popBack,
        )
        receiptDetailScreen(
            modifier = modifier.safeContentPadding(),
            onBack = ::popBack,
        )
    }
}
