/*
 * Tests that a friend registered with the host's invite code shows up on the host's invite page.
 * The host signs up and reads the code from the invite repository. The friend registers with that
 * code, then the host logs in again. After the host's token is stored, InviteActivity opens and
 * the test waits for the friend to be listed.
 */
package com.ixlefen.bilu.activity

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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class InviteActivityTest {
    private val backend = StubBackend()
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
    private val users = component.userRepositoryProvider.get()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    @Test
    fun aFriendWhoSignsUpWithTheInviteCodeIsListed() {
        // The friend signs up with the code first; then the inviter signs in.
        val code = runBlocking {
            backend.signUp(users, "host@example.com", "secret12")
            // The code comes from the host's own mentor data, read while the host is signed in.
            component.inviteRepositoryProvider.get().mentorData.first().payload.invite_code!!
        }
        runBlocking {
            users.sendEmailCode("friend@example.com", 1).first()
            val token = users.verifyCode("friend@example.com", 1, backend.emailCode("friend@example.com")).first().payload.token!!
            // The last argument ties the friend's account to the host's code.
            users.registerByEmailCode("friend@example.com", token, "secret12", code).first()
            // Logging in last leaves the host's session, not the friend's, for the screen.
            users.loginByPassword("host@example.com", "secret12").first()
        }
        // Waits until the token is stored, so the screen loads as the host.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }

        ActivityScenario.launch(InviteActivity::class.java)
        // The code on screen shows that the page has loaded the host's data.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(code).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Invited friends").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("friend").fetchSemanticsNodes().isNotEmpty() }
    }
}
