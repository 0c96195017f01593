/*
 * Shows the cash-out screen. On creation it sets Compose content that turns on edge-to-edge
 * drawing, applies the app theme and shows CashOutRoute filling the window over the theme
 * background. Going back from the route finishes the activity.
 */
package com.ixlefen.bilu.ui.cashout

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.composeui.cashout.CashOutRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CashOutActivity : Hilt_CashOutActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // This call sits inside the setContent lambda, so it runs again whenever this root
            // content recomposes.
            enableEdgeToEdge()
            BiluTheme {
                CashOutRoute(
                    onBack = ::finish,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                )
            }
        }
    }
}
