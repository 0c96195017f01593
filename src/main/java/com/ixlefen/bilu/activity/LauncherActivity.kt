/*
 * Acts as the launch screen: it installs the splash screen, then shows the launcher route in the
 * app theme. A network monitor injected by Hilt is handed to the route. The route's onBack closes
 * the activity.
 */
package com.ixlefen.bilu.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ixlefen.bilu.composeui.launcher.LauncherRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.util.NetworkMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LauncherActivity : Hilt_LauncherActivity() {
    /**
     * Hilt sets this during super.onCreate, so it is already set when setContent reads it.
     */
    @Inject
    lateinit var networkMonitor: NetworkMonitor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No keep-on-screen condition is given, so the splash screen goes away once the first
        // content is drawn.
        installSplashScreen()

        setContent {
            BiluTheme {
                LauncherRoute(
                    onBack = ::finish,
                    networkMonitor = networkMonitor,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background)
                )
            }
        }
    }
}
