package com.ixlefen.bilu.ui.contactus

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixlefen.bilu.composeui.profile.ContactUsRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.viewmodel.CommonViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The contact page on its own: contact info, copy Telegram or e-mail, save the QR code.
 */
@AndroidEntryPoint
class ContactUsActivity : Hilt_ContactUsActivity() {
    private val viewModel: ContactUsViewModel by viewModels()
    private val commonViewModel: CommonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            BiluTheme {
                ContactUsRoute(onBack = ::finish, saveImageClick = ::saveQrCode, viewModel = viewModel)
            }
        }
    }

    /**
     * Saves the contact QR code into the gallery (the screen asks for the permission first).
     */
    private fun saveQrCode() {
        val url = viewModel.contactUsInfo.value?.code_img ?: return
        lifecycleScope.launch { commonViewModel.downloadImage(url) }
    }
}
