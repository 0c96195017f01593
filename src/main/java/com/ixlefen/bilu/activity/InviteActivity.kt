/*
 * Shows the invite screen full-size in the app theme, with the theme's background colour behind it
 * and drawing edge to edge.
 */
package com.ixlefen.bilu.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.composeui.invite.InviteRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InviteActivity : Hilt_InviteActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Lets content draw behind the system bars, so the background below fills the whole
            // window.
            enableEdgeToEdge()
            BiluTheme {
                // onBack ends this activity, which returns the user to the screen that started
                // it.
                InviteRoute(
                    onBack = ::finish,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                )
            }
        }
    }
}
