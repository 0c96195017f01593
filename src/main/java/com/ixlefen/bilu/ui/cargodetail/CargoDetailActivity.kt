/*
 * Shows either an order detail screen or a product detail screen in Compose, depending on which id
 * arrives in the launching Intent. It wires that screen's callbacks to platform actions. A nonzero
 * user_sale_id takes precedence and selects OrderDetailRoute. Otherwise ProductDetailRoute is
 * shown for cargo_id. Video and picture previews go to PreviewActivity through string-keyed
 * extras, copied links go to the system clipboard, and the last action hands the link to
 * DouyinAbilityManager.
 */
package com.ixlefen.bilu.ui.cargodetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import com.ixlefen.bilu.R
import com.ixlefen.bilu.activity.PreviewActivity
import com.ixlefen.bilu.composeui.product.OrderDetailRoute
import com.ixlefen.bilu.composeui.product.ProductDetailRoute
import com.ixlefen.bilu.composeui.theme.BiluTheme
import com.ixlefen.bilu.manager.DouyinAbilityManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CargoDetailActivity : Hilt_CargoDetailActivity() {
    companion object {
        /**
         * These keys are read with getIntExtra, so callers must put Int values; a missing key or a
         * value of another type yields the default 0.
         */
        const val KEY_CARGO_ID = "cargo_id"
        const val KEY_USER_SALE_ID = "user_sale_id"
    }

    private var cargoId: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cargoId = intent.getIntExtra(KEY_CARGO_ID, 0)
        val userSaleId = intent.getIntExtra(KEY_USER_SALE_ID, 0)
        setContent {
            BiluTheme {
                // For example, user_sale_id 42 with cargo_id 7 shows the order screen for 42,
                // while a missing user_sale_id shows product 7.
                if (userSaleId != 0) {
                    OrderDetailRoute(
                        modifier = Modifier.fillMaxSize(),
                        id = userSaleId,
                        onBack = { finish() },
                        previewVideo = { previewVideo(it) },
                        copyLink = { copyLink(it) },
                        downloadVideo = { downloadVideo(it) },
                        goToTiktok = { goToTiktok(it) }
                    )
                } else {
                    ProductDetailRoute(
                        modifier = Modifier.fillMaxSize(),
                        id = cargoId,
                        onBack = { finish() },
                        previewVideo = { previewVideo(it) },
                        copyLink = { copyLink(it) },
                        downloadVideo = { downloadVideo(it) },
                        goToTiktok = { goToTiktok(it) }
                    )
                }
            }
        }
    }

    /**
     * Opens PreviewActivity in video mode with the URL and the bl093 string as its title; it
     * differs from previewVideo only in that title resource.
     */
    private fun downloadVideo(video: String) {
        val intent = Intent(this, PreviewActivity::class.java).apply {
            //预览视频
            this.putExtra(
                "preview_type",
                "preview_video"
            )
            this.putExtra("video_url", video)
            this.putExtra("title", getString(R.string.bl093))
        }
        startActivity(intent)
    }

    private fun previewVideo(video: String) {
        val intent = Intent(this, PreviewActivity::class.java).apply {
            //预览视频
            this.putExtra(
                "preview_type",
                "preview_video"
            )
            this.putExtra("video_url", video)
            this.putExtra("title", getString(R.string.bl086))
        }
        startActivity(intent)
    }

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra requires that type, and
     * the index travels beside it under picture_index.
     */
    private fun previewPictures(picture: List<String>, index: Int) {
        val intent = Intent(this, PreviewActivity::class.java).apply {
            //预览图片
            this.putExtra(
                "preview_type",
                "preview_picture"
            )
            this.putStringArrayListExtra("pictures_url", ArrayList(picture))
            this.putExtra("picture_index", index)
        }
        startActivity(intent)
    }

    private fun copyLink(link: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "product link" is only the clip's label; the link string itself is what gets pasted.
        val clip = ClipData.newPlainText("product link", link)
        clipboard.setPrimaryClip(clip)
    }

    private fun goToTiktok(link: String) {
        // The activity is passed as the context, so the jump starts from this screen.
        DouyinAbilityManager.jumpToTiktokProduct(this, link)
    }
}
