/*
 * Exercises the follow missions on MainActivity's FOLLOWERS tab against StubBackend. The backend's
 * _stub endpoints let a test read a user's points and mark a TikTok follow as made. Setup signs
 * noa up, binds a TikTok profile, reloads the user and the app config, and opens the tab until the
 * mission for Lena Cooks shows. The tests take that mission, which opens the profile and turns the
 * row to Checking. They then confirm the follow for 10 points or quit it for none. A third test
 * drives a second account through raw API calls and finds it in noa's followers.
 */
package com.ixlefen.bilu.composeui.main

import android.app.Application
import android.content.Intent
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
import com.ixlefen.bilu.ui.main.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class FollowMissionTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    private val component = app.generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before each test. The steps are strictly ordered: the token must be stored before the
     * bind call, and the stored handle must read noa before MainActivity opens. The tab therefore
     * starts from a user who is already signed in and bound.
     */
    @Before
    fun signUpWithTikTok() {
        val users = component.userRepositoryProvider.get()
        val token = backend.signUp(users, "noa@example.com").token
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        // first() waits for each flow's reply, so the three calls run one after another and have
        // all finished before the next wait.
        runBlocking {
            users.saleBindTiktok("https://www.tiktok.com/@noa").first()
            users.queryUserInfo().first()
            component.commonRepositoryProvider.get().getAppConfig().first()
        }
        // The stored user's tt_username must match the bound link's handle before any screen is
        // shown.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.tt_username == "noa" }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("FOLLOWERS").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("FOLLOWERS").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Lena Cooks").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() = backend.close()

    /**
     * Asks the backend for noa's balance and parses the digits after "points": in the reply. A
     * reply without that field fails the test on !!.
     */
    private fun points(): Int =
        Regex("\"points\": (\\d+)").find(URL("${backend.baseUrl}_stub/points?email=noa@example.com&points=0").readText())!!
            .groupValues[1].toInt()

    /**
     * Returns the next started activity when it is an ACTION_VIEW, as opening a profile link is.
     * It returns null when nothing was started, and null for any other kind of intent.
     */
    private fun openedProfile(): String? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
            ?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    /**
     * Takes the first mission in the list. It checks that the row turned to Checking and that the
     * Lena Cooks profile, lenacooks, was opened.
     */
    private fun takeTheFirstMission() {
        compose.onAllNodesWithText("Follow now")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Checking").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("https://www.tiktok.com/@lenacooks", openedProfile())
    }

    @Test
    fun takingThenCheckingAFollowEarnsItsPoints() {
        val before = points()
        takeTheFirstMission()
        // The cooldown starts with the take and is shown above the list.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Next follow in", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Tells the backend that noa now follows lenacooks, so the Checking tap below finds the
        // follow made. readText only sends the GET.
        URL("${backend.baseUrl}_stub/tiktok-follow?email=noa@example.com&tt_username=lenacooks").readText()
        compose.onNodeWithText("Checking").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Open my reward").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Open my reward").performClick()
        // The points() read below shows that the server credited the same 10 points that the
        // dialog announces.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("You earned 10 points").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(before + 10, points())
        // The points earned open the accounts followed.
        compose.onNodeWithText("OK").performClick()
        // After the dialog closes, the 10 earned appear in a clickable node. The match is by
        // substring because the node carries other text as well.
        compose.onNodeWithText("10", substring = true).performClick()
        val following = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity!!
        assertEquals(
            com.ixlefen.bilu.ui.mutualaid.followinglist.FollowingListActivity::class.java.name,
            following.component?.className
        )
        // It lists the account followed.
        ActivityScenario.launch<android.app.Activity>(following)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("lenacooks").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anotherUsersRewardedFollowListsThemAsAFollower() {
        // Omar, on another phone, follows noa's account through a follow mission of his own.
        fun call(path: String, body: String, token: String? = null): String =
            (URL("${backend.baseUrl}api/a/tt/1.0/$path").openConnection() as java.net.HttpURLConnection).run {
                requestMethod = "POST"
                doOutput = true
                token?.let { setRequestProperty("Authorization", "Bearer $it") }
                outputStream.use { it.write(body.toByteArray()) }
                inputStream.bufferedReader().readText()
            }
        // Extracts the first "token" string from a reply. !! fails the test if the reply has none.
        fun token(reply: String) = Regex("\"token\": \"(\\w+)\"").find(reply)!!.groupValues[1]
        // Omar signs up the way the app does: a code sent, the code verified, then registration.
        // Each step's token feeds the next step.
        call("auth/email/send_code", """{"email": "omar@example.com"}""")
        val verified = token(call("auth/verify_code", """{"account": "omar@example.com", "code": "${backend.emailCode("omar@example.com")}"}"""))
        val omar = token(call("auth/register", """{"account": "omar@example.com", "password": "secret1", "token": "$verified"}"""))
        call("user/sale-bind-profile", """{"share_profile_link": "https://www.tiktok.com/@omar"}""", omar)
        // Omar takes mission 1001, the backend marks that he follows noa, and the check rewards
        // him. Only after that should noa's followers list show him.
        call("follow-task/receive", """{"id": 1001}""", omar)
        URL("${backend.baseUrl}_stub/tiktok-follow?email=omar@example.com&tt_username=noa").readText()
        call("follow-task/check", "{}", omar)

        // The list is launched with no extras and loads the followers of the signed-in noa.
        ActivityScenario.launch(com.ixlefen.bilu.ui.mutualaid.followerslist.FollowersListActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("@omar").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFollowNotYetMadeShowsTheTaskThatCanBeQuit() {
        // The balance before the take, so the test can show below that quitting changed nothing.
        val before = points()
        takeTheFirstMission()
        // Checking before any follow has been made leads to the offer to quit.
        compose.onNodeWithText("Checking").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Quit the task").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Quit the task").performClick()
        // The Checking row disappearing marks the mission as handed back.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Checking").fetchSemanticsNodes().isEmpty() }
        // Quitting hands the mission back without a reward.
        assertEquals(before, points())
    }
}
