package com.ixlefen.bilu.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.ixlefen.bilu.composeui.profile.AddAccountRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import dagger.hilt.android.AndroidEntryPoint

/** The follow tab's add-account page: a TikTok account is linked here, then the page closes. */
@AndroidEntryPoint
class BindTiktokActivity : Hilt_BindTiktokActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BiluTheme {
                AddAccountRoute(onBack = ::finish)
            }
        }
    }
}
