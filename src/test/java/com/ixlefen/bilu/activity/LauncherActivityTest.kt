/*
 * Tests LauncherActivity's start-up branches, chosen by the stored "hasShowGuidePage" flag. When
 * the flag is false, the guide's pages must be stepped through before MainActivity starts, and the
 * flag is then saved as true. Pressing back on the guide closes the launcher. When the flag is
 * true, MainActivity starts once and no guide is shown. With the stub server stopped, the network
 * error appears and nothing starts.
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
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.ui.main.MainActivity
import com.ixlefen.bilu.util.getBoolean
import com.ixlefen.bilu.util.saveBoolean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class LauncherActivityTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    /**
     * Pops the next recorded start; null when nothing has started since the last call.
     */
    private fun startedActivity(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun firstRunShowsTheGuideThenOpensMainAndRemembersIt() {
        // Each test sets the flag itself, so its result does not depend on an earlier test.
        runBlocking { saveBoolean(app, "hasShowGuidePage", false) }
        ActivityScenario.launch(LauncherActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Follow creators, earn points").assertExists()
        // From the first page, three taps reach the fourth page, "All done", without leaving the
        // guide.
        repeat(3) {
            compose.onNodeWithText("Next").performClick()
            compose.waitForIdle()
        }
        assertNull(startedActivity())
        compose.onNodeWithText("All done").assertExists()
        // The fourth tap, on the last page, is what leaves the guide.
        compose.onNodeWithText("Next").performClick()
        var started: Intent? = null
        // The intent is kept inside the lambda because popping it consumes it.
        compose.waitUntil(5_000) { started = startedActivity(); started != null }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        assertEquals(true, runBlocking { getBoolean(app, "hasShowGuidePage") })
    }

    @Test
    fun backOnTheGuideClosesTheLauncher() {
        runBlocking { saveBoolean(app, "hasShowGuidePage", false) }
        val scenario = ActivityScenario.launch(LauncherActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Next").fetchSemanticsNodes().isNotEmpty() }
        lateinit var launcher: LauncherActivity
        // Back is sent on the activity's thread, through the same dispatcher the system would use.
        scenario.onActivity { launcher = it; it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun laterRunsGoStraightToMain() {
        runBlocking { saveBoolean(app, "hasShowGuidePage", true) }
        ActivityScenario.launch(LauncherActivity::class.java)
        var started: Intent? = null
        compose.waitUntil(5_000) { started = startedActivity(); started != null }
        assertEquals(MainActivity::class.java.name, started?.component?.className)
        // The guide is not shown, and the config decides once: MainActivity is started only once.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        assertNull(startedActivity())
    }

    @Test
    fun withoutTheServerTheNetworkErrorShows() {
        // Stopping the stub before launch makes every request from the launcher fail.
        backend.close()
        ActivityScenario.launch(LauncherActivity::class.java)
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Network Error").fetchSemanticsNodes().isNotEmpty() }
        // The error screen must not go on to start MainActivity.
        assertNull(startedActivity())
    }
}
