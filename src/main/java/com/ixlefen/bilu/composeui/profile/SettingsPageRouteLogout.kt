package com.ixlefen.bilu.composeui.profile

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ixlefen.bilu.activity.LauncherActivity
import com.ixlefen.bilu.ui.me.Logout
import com.ixlefen.bilu.ui.me.MeViewModel

// Logs the user out and leaves the settings page when logout succeeds.
suspend fun settingsPageRouteLogout(
    viewModel: MeViewModel,
    context: Context,
) {
    // Only Logout.Success leaves the page; any other result keeps settings open silently.
    when (viewModel.loginOut()) {
        is Logout.Success -> {
            settingsPageRouteBack(context)
        }
        else -> {}
    }
}

/** After a sign-out: the launcher, with no signed-in screen left above it. */
internal fun settingsPageRouteBack(context: Context) {
    context.apply {
        // Starting the launch activity is posted to the main looper, so it runs only
        // after the sign-out has returned and the current main-thread work has
        // finished.
        Handler(Looper.getMainLooper()).post {
            val intent = Intent(context, LauncherActivity::class.java)
            // NEW_TASK is required because this context may not be an Activity, and
            // starting an activity from a non-Activity context needs it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // CLEAR_TOP removes any activities above an existing LauncherActivity in the
            // task, so back cannot return to the signed-out screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }
}
