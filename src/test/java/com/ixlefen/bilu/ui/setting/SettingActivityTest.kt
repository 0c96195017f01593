/*
 * Checks the settings screen and its subpages against a StubBackend. Before each test a user is
 * signed up with a password, the token is awaited, and the user info is loaded so the account
 * shows at once. Each test opens SettingActivity with an optional route extra, acts through the
 * Compose tree, then checks the outcome through the backend: logins with old or new credentials, a
 * cleared token, the clipboard, a gallery write or the started launcher. Several waits run the
 * main looper by hand, because that work is posted there and not driven by Compose.
 */
package com.ixlefen.bilu.ui.setting

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.acceptGalleryWrites
import com.ixlefen.bilu.activity.LauncherActivity
import com.ixlefen.bilu.awaitMain
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SettingActivityTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    private val component = app.generatedComponent() as AppComponent
    /**
     * One repository instance for the whole test, used both to sign up and to try logins
     * afterwards.
     */
    private val users = component.userRepositoryProvider.get()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signUp() {
        val token = backend.signUp(users, "eve@example.com", "secret12").token
        // Waits until this sign-up's token is stored, so the screen opens signed in.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        // Loads the profile so the email shows on the first draw.
        runBlocking { users.queryUserInfo().first() }
    }

    @After
    fun stop() = backend.close()

    /**
     * Without a route the settings list opens; with one, the extra selects a subpage such as
     * "profile/contactUs".
     */
    private fun open(route: String? = null) = ActivityScenario.launch<SettingActivity>(
        Intent(app, SettingActivity::class.java).apply { route?.let { putExtra("route", it) } })

    /**
     * Each call removes the oldest recorded start, so a second call returns the next one or null.
     */
    private fun startedActivity(): Intent? = shadowOf(app as Application).nextStartedActivity

    @Test
    fun settingsShowTheAccountAndSigningOutReturnsToTheLauncher() {
        open()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("eve@example.com").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("eve").assertExists()
        compose.onNodeWithText("Sign out").performScrollTo().performClick()
        // sign-out runs in the screen's coroutine scope, which the compose clock drives
        compose.waitUntil(10_000) { ShadowLooper.idleMainLooper(); component.userInfoDatabaseProvider.get().currentUserData.token == null }
        var started: Intent? = null
        // the launcher is started from a runnable posted to the main looper
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); started = startedActivity(); started != null }
        assertEquals(LauncherActivity::class.java.name, started?.component?.className)
    }

    @Test
    fun theEmailRowOpensTheEmailPageWhichChangesTheEmail() {
        open()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("eve@example.com").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("eve@example.com").performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("eve.new@example.com")
        // The matcher needs both the text and a click action, so only the save control is picked,
        // not a plain label.
        compose.onNode(hasText("Email") and hasClickAction()).performClick()
        // The change is proven by logging in with the new address and the old password until
        // err_code is 0.
        compose.waitUntil(5_000) { runBlocking { users.loginByPassword("eve.new@example.com", "secret12").first() }.err_code == 0 }
    }

    @Test
    fun deletingTheAccountWaitsOutTheCountdownThenAsksToConfirm() {
        open("profile/deleteAccount")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Delete(", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Moves the main looper 15 seconds ahead so the countdown runs out and the button drops
        // its "Delete(" count.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Delete").performClick()
        compose.onNodeWithText("Confirm").performClick()
        // A deleted account can no longer log in, so a non-zero err_code marks success.
        compose.waitUntil(5_000) { runBlocking { users.loginByPassword("eve@example.com", "secret12").first() }.err_code != 0 }
        assertNotEquals(0, runBlocking { users.loginByPassword("eve@example.com", "secret12").first() }.err_code)
    }

    @Test
    fun contactUsShowsTheTelegramAccountAndCopiesIt() {
        open("profile/contactUs")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Telegram: @bilu_support").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Telegram: @bilu_support").performClick()
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        // A tap copies only the handle, without the "Telegram: " label.
        assertEquals("@bilu_support", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun contactUsSavesTheQrCodeIntoTheGallery() {
        // Returns the map that collects what the app writes to the gallery during the test.
        val written = acceptGalleryWrites(app)
        open("profile/contactUs")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Telegram: @bilu_support").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Scan to contact us").performClick()
        compose.waitUntil(5_000) { ShadowLooper.idleMainLooper(); written.isNotEmpty() }
        // Exactly one write is expected, and its size must match the stub's picture file byte for
        // byte.
        compose.waitUntil(5_000) { written.values.single().size().toLong() == java.io.File("stubs/backend/media/picture.png").length() }
    }

    @Test
    fun changingThePasswordByEmailCode() {
        open("profile/changePasswordVerify")
        // The page sends the code when it opens, so the wait ends once the backend has a code for
        // this address.
        compose.waitUntil(5_000) { runCatching { backend.emailCode("eve@example.com") }.isSuccess }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(backend.emailCode("eve@example.com"))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Save").fetchSemanticsNodes().isNotEmpty() }
        // After the code is accepted the page shows one field again, so index 0 is now the new
        // password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("newpass34")
        compose.onNodeWithText("Save").performClick()
        compose.waitUntil(5_000) { runBlocking { users.loginByPassword("eve@example.com", "newpass34").first() }.err_code == 0 }
        // The old password must stop working as well.
        assertNotEquals(0, runBlocking { users.loginByPassword("eve@example.com", "secret12").first() }.err_code)
    }
}
