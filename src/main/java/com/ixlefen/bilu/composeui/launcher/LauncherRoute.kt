/*
 * Runs a launcher navigation graph that starts on a config-loading screen and then either opens
 * the main activity or shows a guide screen. LauncherRoute builds a NavHost with horizontal slide
 * transitions; when loading finishes, checkWhereToGo reads a stored boolean flag in a coroutine
 * and picks the destination. Going to main starts MainActivity and then calls onBack.
 */
package com.ixlefen.bilu.composeui.launcher

import android.content.Context
import android.content.Intent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.ixlefen.bilu.ui.main.MainActivity
import com.ixlefen.bilu.util.NetworkMonitor
import com.ixlefen.bilu.util.getBoolean
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun LauncherRoute(
    onBack: () -> Unit,
    networkMonitor: NetworkMonitor,
    modifier: Modifier = Modifier,
) {
    // Keeps one random UUID across recreation by saving it as its string form and parsing it back
    // with UUID.fromString.
    val navKey = rememberSaveable(
        saver = Saver(
            save = { it.value.toString() },
            restore = { mutableStateOf(UUID.fromString(it)) }
        )
    ) { mutableStateOf(UUID.randomUUID()) }.value
    // Keying on navKey gives rememberNavController a fresh slot only if navKey changes; nothing
    // here replaces it, so one controller is kept.
    val navController = androidx.compose.runtime.key(navKey) {
        rememberNavController()
    }
    val ctx = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val loadingRoute = LOADING_CONFIG_ROUTE

    NavHost(
        navController = navController,
        startDestination = loadingRoute,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { it })
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { -it })
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { -it })
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { it })
        }
    ) {
        loadingConfigScreen(
            modifier = modifier,
            networkMonitor = networkMonitor,
            toMain = {
                checkWhereToGo(
                    scope = coroutineScope,
                    context = ctx,
                    onBack = onBack,
                    controller = navController
                )
            }
        )
        // The guide screen's exit goes straight to main without checking the stored flag.
        guideScreen(
            modifier = modifier,
            toMain = { toMain(ctx, onBack) },
            onBack = onBack
        )
    }
}

internal fun checkWhereToGo(
    scope: CoroutineScope,
    context: Context,
    onBack: () -> Unit,
    controller: NavHostController
) {
    scope.launch {
        // A null or false result both lead to the guide, because only an exact true goes to main.
        val hasShow = getBoolean(context, "hasShowGuidePage")
        if (hasShow == true)
            toMain(context, onBack)
        else
            toGuide(controller)
    }

}

private fun toGuide(controller: NavHostController) {
    controller.navigateToGuideScreen()
}

/**
 * Starts MainActivity before invoking onBack, so the caller reacts only after the new activity has
 * been requested.
 */
internal fun toMain(context: Context, onBack: () -> Unit) {
    context.startActivity(Intent(context, MainActivity::class.java))
    onBack.invoke()
}
