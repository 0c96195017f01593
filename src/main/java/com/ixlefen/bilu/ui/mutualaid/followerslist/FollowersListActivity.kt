/*
 * Hosts the followers list Compose screen inside the app theme; the screen closes this activity
 * through its back callback.
 */
package com.ixlefen.bilu.ui.mutualaid.followerslist

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixlefen.bilu.composeui.followlist.FollowersListRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FollowersListActivity : Hilt_FollowersListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BiluTheme {
                // Passing finish lets the route end this activity and return to the previous
                // screen.
                FollowersListRoute(onBack = this::finish)
            }
        }
    }
}
