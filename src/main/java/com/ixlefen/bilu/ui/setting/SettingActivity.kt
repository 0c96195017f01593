package com.ixlefen.bilu.ui.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixlefen.bilu.composeui.profile.Profile
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.ui.contactus.ContactUsViewModel
import com.ixlefen.bilu.viewmodel.CommonViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The profile screens: Profile's NavHost starting at the "route" extra (the settings page when
 * there is none).
 */
@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    private val contactUsViewModel: ContactUsViewModel by viewModels()
    private val commonViewModel: CommonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val route = intent.getStringExtra("route") ?: "profile/settingsPage"
        setContent {
            BiluTheme {
                Profile(
                    onBack = ::finish,
                    route = route,
                    contactUsViewModel = contactUsViewModel,
                    saveImageClick = ::saveQrCode,
                )
            }
        }
    }

    /**
     * Saves the contact QR code into the gallery (the screen asks for the permission first).
     */
    private fun saveQrCode() {
        val url = contactUsViewModel.contactUsInfo.value?.code_img ?: return
        lifecycleScope.launch {
            commonViewModel.downloadImage(url)
        }
    }
}
