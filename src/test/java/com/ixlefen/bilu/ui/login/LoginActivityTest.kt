/*
 * Exercises the login screen's Compose flows against a StubBackend: password login, sign-up by
 * email code followed by TikTok linking, and login by email code. The Android compose rule
 * launches LoginActivity before each test body runs, so users who need an existing account are
 * signed up and then logged out first. Text fields are located by their position among nodes that
 * accept text, and each step waits for the next page's text before typing. Success is read from
 * the activity's result code, the stored token and the server-side user info.
 */
package com.ixlefen.bilu.ui.login

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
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
class LoginActivityTest {
    private val backend = StubBackend()

    @get:Rule
    val compose = createAndroidComposeRule<LoginActivity>()

    @After
    fun stop() = backend.close()

    @Test
    fun loggingInByPasswordStoresTheUserAndClosesWithOk() {
        val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
        val users = component.userRepositoryProvider.get()
        backend.signUp(users, "mei@example.com", "secret12")
        // Logging out clears the token that signUp stored, so the later token check shows that the
        // login stored a new one.
        runBlocking { users.logout().first() }
        // On the password page, field 0 takes the email and field 1 the password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("mei@example.com")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("secret12")
        compose.onNodeWithText("Log in").performClick()
        // The result code is read only once the activity finishes, because it is set as the screen
        // closes.
        compose.waitUntil(5_000) { compose.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(compose.activity).resultCode)
        // The token is written after the screen closes, so the test polls for it.
        compose.waitUntil(5_000) { component.userInfoDatabaseProvider.get().currentUserData.token != null }
    }

    @Test
    fun signingUpThenLinkingTikTokRewardsTheFirstBind() {
        compose.onNodeWithText("Create account").performClick()
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("yui@example.com")
        compose.onNodeWithText("Next").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Enter the verification code").fetchSemanticsNodes().isNotEmpty() }
        // The backend hands out the code it sent to this address, standing in for the user's
        // inbox.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(backend.emailCode("yui@example.com"))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Set a password").fetchSemanticsNodes().isNotEmpty() }
        // Each page shows a single text field, so index 0 always points at the current page's
        // input.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("secret123")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Link TikTok account").fetchSemanticsNodes().isNotEmpty() }
        // No request on the way was refused as signed out (which opens the login again).
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
        // Sign-up must leave a stored token before linking, because the link request needs a
        // signed-in user.
        compose.waitUntil(5_000) { component.userInfoDatabaseProvider.get().currentUserData.token != null }

        // Account linking: a pasted profile link binds the TikTok account; the first bind pays its reward.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("https://www.tiktok.com/@yui_makes")
        compose.onNodeWithText("OK").performClick()
        // The first successful bind shows a dialog for the 100-point reward.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Congratulations! You got 100 points").fetchSemanticsNodes().isNotEmpty() }
        val info = runBlocking { component.userRepositoryProvider.get().queryUserInfo().first() }
        assertEquals("yui_makes", info.payload.tt_username)
        assertEquals(100, info.payload.points)
    }

    @Test
    fun loggingInWithAnEmailCodeClosesWithOk() {
        val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
        val users = component.userRepositoryProvider.get()
        backend.signUp(users, "ana@example.com")
        runBlocking { users.logout().first() }
        compose.onNodeWithText("Log in with email code").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Get code").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("ana@example.com")
        compose.onNodeWithText("Get code").performClick()
        // emailCode fails until a code has been sent to the address, so the wait lasts until the
        // Get code request reaches the backend.
        compose.waitUntil(5_000) { runCatching { backend.emailCode("ana@example.com") }.isSuccess }
        // Here field 0 is the email and field 1 the code.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(backend.emailCode("ana@example.com"))
        compose.onNodeWithText("Log in").performClick()
        compose.waitUntil(5_000) { compose.activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(compose.activity).resultCode)
    }
}
