/*
 * Drives PreviewActivity only through Intent extras under Robolectric, then checks what it starts
 * and what it saves. The picture test launches with three URLs and index 1. It waits for the "2/3"
 * counter and then reads the ACTION_VIEW intent that the product button started. The video test
 * points the player at StubBackend media and taps the last clickable node on the bar. It then
 * compares the toast, the MediaStore insert and the bytes captured by acceptGalleryWrites. A
 * second call to download with an unknown file name must end in the failure toast.
 */
package com.ixlefen.bilu.activity

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class PreviewActivityTest {
    /**
     * The rule is empty because each test launches its own activity with ActivityScenario. The
     * rule only finds and drives the Compose content that is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun picturesOpenAtTheOneTappedAndTheProductOpensInTikTok() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<PreviewActivity>(Intent(app, PreviewActivity::class.java)
            .putExtra(PreviewActivity.KEY_PREVIEW_TYPE, PreviewActivity.KEY_PREVIEW_PICTURE)
            .putStringArrayListExtra(PreviewActivity.KEY_PICTURES_URL, arrayListOf("http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "http://127.0.0.1/c.png"))
            .putExtra(PreviewActivity.KEY_PICTURES_INDEX, 1)
            .putExtra(PreviewActivity.KEY_PRODUCT_URL, "https://www.tiktok.com/view/product/301"))
        // Index 1 of three pictures is shown as "2/3". The counter therefore proves that the pager
        // opened at the tapped picture and not at the first one.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("2/3").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open in TikTok").performClick()
        // The application shadow records activity starts, and nextStartedActivity takes the next
        // one from that record. Here it is the VIEW intent for the product URL.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.tiktok.com/view/product/301", opened.dataString)
    }

    @Test
    fun aVideoIsDownloadedIntoTheGalleryAndAFailedDownloadSaysSo() {
        val backend = com.ixlefen.bilu.StubBackend()
        val app = ApplicationProvider.getApplicationContext<Application>()
        val written = com.ixlefen.bilu.acceptGalleryWrites(app)
        fun download(name: String): String {
            // The toast record is reset so that the wait below sees only this launch's toast.
            // Without the reset, the second call would return at once with the first call's
            // success text.
            ShadowToast.reset()
            ActivityScenario.launch<PreviewActivity>(Intent(app, PreviewActivity::class.java)
                .putExtra(PreviewActivity.KEY_VIDEO_URL, "${backend.baseUrl}media/$name")
                .putExtra(PreviewActivity.KEY_CAN_DOWNLOAD_VIDEO, true))
            compose.waitForIdle()
            // the download icon is the last control of the player's bar
            compose.onAllNodes(androidx.compose.ui.test.hasClickAction()).fetchSemanticsNodes().size.let {
                compose.onAllNodes(androidx.compose.ui.test.hasClickAction())[it - 1].performClick()
            }
            // Idling the main looper on each poll lets the download's main-thread callbacks run
            // and post their toast.
            compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        // This is a lambda, so each call rereads every insert that the content resolver shadow has
        // recorded so far.
        val saved = { shadowOf(app.contentResolver).insertStatements.map { it.contentValues.getAsString(android.provider.MediaStore.Video.Media.DISPLAY_NAME) } }
        assertEquals("下载完成", download("video.mp4"))
        assertEquals(listOf("video.mp4"), saved())
        // single() also asserts that exactly one write was captured. Its text must equal the media
        // file that the backend served.
        assertEquals(java.io.File("stubs/backend/media/video.mp4").readText(), written.values.single().toString())
        assertEquals("Download failed", download("missing.mp4"))
        backend.close()
    }
}
