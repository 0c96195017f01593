/*
 * Picks a task list screen from a string extra read once at creation and renders it in the app
 * theme. Only the video maker value gets its own screen; any other value, including a missing
 * extra, shows the general task list.
 */
package com.ixlefen.bilu.ui.mymission

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ixlefen.bilu.composeui.mytask.MyTaskListRoute
import com.ixlefen.bilu.composeui.mytask.MyVideoMakerTaskListRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyMissionActivity : Hilt_MyMissionActivity() {
    companion object {
        const val KEY_ROUTE = "key_route"
        const val KEY_VIDEO_MAKER = "video_maker"
        const val KEY_MARKET_PLACE = "market_place"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null extra matches neither constant, so it falls through to the last branch.
        val route = intent.getStringExtra(KEY_ROUTE)
        setContent {
            BiluTheme {
                if (route == KEY_VIDEO_MAKER) {
                    // The video maker screen gets no back callback from this activity.
                    MyVideoMakerTaskListRoute()
                } else if (route == KEY_MARKET_PLACE) {
                    MyTaskListRoute(
                        onBack = ::finish
                    )
                } else {
                    MyTaskListRoute(
                        onBack = ::finish
                    )
                }
            }
        }
    }
}
