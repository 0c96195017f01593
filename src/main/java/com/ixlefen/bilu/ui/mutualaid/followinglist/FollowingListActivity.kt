/*
 * Hosts FollowerRoute inside the app theme, with this activity's finish as its back action.
 */
package com.ixlefen.bilu.ui.mutualaid.followinglist

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixlefen.bilu.composeui.followlist.FollowerRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FollowingListActivity : Hilt_FollowingListActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContent so the Hilt-generated base class can inject
        // dependencies first.
        super.onCreate(savedInstanceState)
        setContent {
            BiluTheme {
                FollowerRoute(onBack = this::finish)
            }
        }
    }
}
