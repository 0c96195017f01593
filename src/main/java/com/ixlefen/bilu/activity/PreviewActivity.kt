/*
 * Shows a full-screen preview of either pictures or a video, based on extras read once from the
 * launching intent in onCreate. Any preview type other than the picture value, including a missing
 * one, opens the video player. A download request from the player goes through requestPermission,
 * which on Android 10+ calls downloadFile directly; on older versions it runs only after the
 * permission launcher reports a grant. videoUrl is the one piece of state shared between onCreate
 * and that later download path.
 */
package com.ixlefen.bilu.activity

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.ixlefen.bilu.R
import com.ixlefen.bilu.composeui.common.PicturePreviewScreen
import com.ixlefen.bilu.composeui.common.VideoPlayScreen
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.util.toast
import com.ixlefen.bilu.viewmodel.CommonViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 *图片预览
 */
@AndroidEntryPoint
class PreviewActivity : Hilt_PreviewActivity() {

    /**
     * Intent extra keys that callers must use; KEY_PREVIEW_PICTURE and KEY_PREVIEW_VIDEO are
     * values of KEY_PREVIEW_TYPE rather than keys.
     */
    companion object {
        const val KEY_PREVIEW_PICTURE = "preview_picture"
        const val KEY_PREVIEW_VIDEO = "preview_video"
        const val KEY_PREVIEW_TYPE = "preview_type" //预览类型
        const val KEY_PRODUCT_URL = "product_url" //产品url
        const val KEY_VIDEO_URL = "video_url" //视频url
        const val KEY_TITLE = "title"
        const val KEY_PICTURES_URL = "pictures_url" //图片url list
        const val KEY_PICTURES_INDEX = "picture_index"
        const val KEY_CAN_DOWNLOAD_VIDEO = "can_download_video"
    }
    private val viewModel by viewModels<CommonViewModel>()
    /**
     * Held in a field because the download can run later, from the permission callback, and must
     * use the URL from the launching intent; it stays empty if that extra is absent.
     */
    private var videoUrl: String = ""
    /**
     * Registered during construction, before the activity starts; on a denial nothing is shown and
     * no download happens.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            downloadFile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a type of "picture" does not match KEY_PREVIEW_PICTURE exactly, so it falls
        // through to the video screen.
        val previewType = intent.getStringExtra(KEY_PREVIEW_TYPE) ?: KEY_PREVIEW_VIDEO
        videoUrl = intent.getStringExtra(KEY_VIDEO_URL).orEmpty()
        // May be null; orEmpty below hands the picture screen an empty list instead.
        val picturesUrl = intent.getStringArrayListExtra(KEY_PICTURES_URL)
        val pictureIndex = intent.getIntExtra(KEY_PICTURES_INDEX, 0)
        val canDownloadVideo = intent.getBooleanExtra(KEY_CAN_DOWNLOAD_VIDEO, false)
        val title = intent.getStringExtra(KEY_TITLE).orEmpty()
        val productUrl = intent.getStringExtra(KEY_PRODUCT_URL).orEmpty()
        setContent {
            // Dark bar styles on black keep the system bar icons light over the black preview
            // background.
            enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.BLACK), navigationBarStyle = SystemBarStyle.dark(Color.BLACK))
            BiluTheme {
                if (previewType == KEY_PREVIEW_PICTURE) {
                    PicturePreviewScreen(modifier = Modifier.fillMaxSize(), onBack = {
                        finish()
                    }, pictures = picturesUrl.orEmpty(), index = pictureIndex, productUrl = productUrl)
                } else {
                    VideoPlayScreen(
                        modifier = Modifier.fillMaxSize(), onBack = {
                            finish()
                        }, canDownload = canDownloadVideo, downloadFile = {
                            requestPermission()
                        }, title = title, videoUrl = videoUrl
                    )
                }
            }
        }
    }

    private fun downloadFile() {
        lifecycleScope.launch {
            // The view model reports success as a Boolean, which picks the completion toast or the
            // string-resource message; lifecycleScope cancels the job if the activity is
            // destroyed.
            if (viewModel.downloadVideoToGallery(this@PreviewActivity, videoUrl)) toast("下载完成")
            else toast(getString(R.string.bl279))
        }
    }

    /**
     * Below Android 10, the result arrives in requestPermissionLauncher, which calls downloadFile
     * only when the permission is granted.
     */
    private fun requestPermission() {
        // Android 10+ needs no permission to add to the gallery, and 13+ never grants this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return downloadFile()
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
