/*
 * Drives the TikTok-binding flow end to end against the stub server. A user signs up and is stored
 * as signed in, and MainActivity opens the followers tab. The invite banner must start
 * BindTiktokActivity. The test then launches that activity, submits a profile URL and waits for
 * the points message.
 */
package com.ixlefen.bilu.activity

import android.app.Activity
import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class BindTiktokActivityTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    private val component = app.generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    @Test
    fun theFollowTabLinksATikTokAccountOnItsOwnPage() {
        backend.signUp(component.userRepositoryProvider.get(), "una@example.com")
        // Runs the main looper until the sign-up's token reaches the user database, so
        // MainActivity starts signed in.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }
        // Fetches the app config through the app's own repository before the screen starts.
        runBlocking { component.commonRepositoryProvider.get().getAppConfig().first() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("FOLLOWERS").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("FOLLOWERS").performClick()
        // Without a TikTok account, the invite banner asks for one on the add-account page.
        val invite = hasClickAction() and hasText("Invite", substring = true)
        compose.waitUntil(5_000) { compose.onAllNodes(invite).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(invite).onFirst().performClick()
        // Robolectric records started activities rather than showing them; this takes the recorded
        // intent off the queue.
        val opened = shadowOf(app as Application).nextStartedActivity!!
        assertEquals(BindTiktokActivity::class.java.name, opened.component?.className)
        // The recorded intent is launched by hand to open the binding page.
        ActivityScenario.launch<Activity>(opened)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Link TikTok account").fetchSemanticsNodes().isNotEmpty() }
        // The first editable field takes the profile URL.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("https://www.tiktok.com/@una")
        compose.onNodeWithText("OK").performClick()
        // The flow counts as bound only once the reward message appears.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Congratulations! You got 100 points").fetchSemanticsNodes().isNotEmpty() }
    }
}
