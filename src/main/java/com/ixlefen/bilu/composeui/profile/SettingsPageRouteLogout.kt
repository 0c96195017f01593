package com.ixlefen.bilu.composeui.profile

import android.content.Context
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
