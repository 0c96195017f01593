/*
 * Covers a video-maker task that DetailActivity opens with only the id 1, for a user first signed
 * up on StubBackend. One test taps Download and waits for two MediaStore inserts, one in the
 * images collection and one in the video collection. It then waits for the progress text to clear
 * before it reads the toast. The other test answers the page's video picker with a file from the
 * cache and waits for the page to finish. It reads the upload back over HTTP, then opens
 * MyMissionActivity on the video-maker route and expects the task to be listed as Submitted.
 */
package com.ixlefen.bilu.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.ui.mymission.MyMissionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoMakerTaskTest {
    /**
     * JUnit builds one test instance per test, so each test gets its own StubBackend, and stop()
     * closes it afterwards.
     */
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    /**
     * The generated component gives the tests the same repository and database providers that the
     * app is wired with.
     */
    private val component = app.generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    @Test
    fun aTasksMaterialsAreSavedIntoTheGallery() {
        backend.signUp(component.userRepositoryProvider.get(), "maker@example.com")
        // The test waits until the current user carries a token, so the page's requests go out
        // signed in.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }
        // This is installed before the page starts, so every gallery write the download makes is
        // captured in written.
        val written = com.ixlefen.bilu.acceptGalleryWrites(app)
        ActivityScenario.launch<DetailActivity>(Intent(app, DetailActivity::class.java).putExtra("id", 1))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Download").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Download").performClick()
        // a picture into the gallery's pictures, a video into its videos
        val saved = { shadowOf(app.contentResolver).insertStatements.map { it.uri to it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) } }
        // The wait polls with an idle main looper until both inserts exist. The check below
        // compares them as a set, so their order does not matter.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); saved().size == 2 }
        assertEquals(
            setOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "picture.png", MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "video.mp4"),
            saved().toSet()
        )
        // The test reads the toast only once the Downloading… text is gone from the screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Downloading…").fetchSemanticsNodes().isEmpty() }
        assertEquals("Materials saved to the gallery", ShadowToast.getTextOfLatestToast())
        // Two captured writes match the two inserts checked above.
        assertEquals(2, written.size)
    }

    @Test
    fun thePickedVideoIsUploadedAndTheTaskListedInMySubmissions() {
        backend.signUp(component.userRepositoryProvider.get(), "maker@example.com")
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }

        // The video-maker tab opens a task with its id alone.
        val scenario = ActivityScenario.launch<DetailActivity>(Intent(app, DetailActivity::class.java).putExtra("id", 1))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Choose video").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Choose video").performClick()

        val video = File(app.cacheDir, "my-video.mp4").apply { writeText("my own video") }
        // page is assigned inside onActivity and read later by the wait, after the scenario
        // callback has run.
        lateinit var page: Activity
        scenario.onActivity { activity ->
            page = activity
            // The page must have started an activity for a result. Its intent type limits the
            // picker to videos.
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals("video/*", picker.intent.type)
            // This delivers RESULT_OK with the cached file's uri, as if the user had picked that
            // file.
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        }
        // Sent and submitted, the page closes.
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); page.isFinishing }
        // The backend keeps the upload under uploads/1/ with the picked file's name, so the text
        // written above must come back unchanged.
        assertEquals("my own video", URL("${backend.baseUrl}media/uploads/1/my-video.mp4").readText())

        ActivityScenario.launch<MyMissionActivity>(
            Intent(app, MyMissionActivity::class.java).putExtra(MyMissionActivity.KEY_ROUTE, MyMissionActivity.KEY_VIDEO_MAKER)
        )
        // The task's title shows on the video-maker tab, and the Submitted state shows beside it.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Unbox the wireless earbuds").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Submitted").fetchSemanticsNodes().isNotEmpty())
    }
}
