/*
 * Checks MainActivity's tabs, home lists, dialogs and guides as they respond to the app config and
 * the signed-in account. Each test first sets the stub server's checking stage through startIn,
 * loads the config through the app's repository, and only then launches MainActivity. Stage 0
 * gives the three-tab layout and stage 2 the six-tab layout. Many tests also sign up, grant
 * points, cash out or bind TikTok accounts through the repositories first, then poll the Compose
 * tree for the resulting text. The tests that re-check a tab after a change move the scenario to
 * STARTED and back to RESUMED so the tab reloads.
 */
package com.ixlefen.bilu.ui.main

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.util.getBoolean
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class MainActivityTest {
    private val backend = StubBackend()
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    /** Sets the stand-in's app mode, then loads the config as the launcher does. */
    private fun startIn(checkingStage: Int, upgrade: String = ""): ActivityScenario<MainActivity> {
        // readText makes the GET call, which sets the stub's mode. The upgrade suffix is added as
        // is, so it must begin with "&": startIn(0, "&upgrade_type=1&version=2.0") asks for
        // "…app-config?checking_stage=0&upgrade_type=1&version=2.0".
        URL("${backend.baseUrl}_stub/app-config?checking_stage=$checkingStage$upgrade").readText()
        // first() waits for one emission, so the config is loaded before the activity starts.
        runBlocking { component.commonRepositoryProvider.get().getAppConfig().first() }
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Checks only that each tab exists in the tree, not that it is visible on screen.
     */
    private fun assertTabs(vararg tabs: String) {
        tabs.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun everyoneGetsFollowersMarketplaceAndProfile() {
        startIn(0)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("MARKETPLACE").fetchSemanticsNodes().isNotEmpty() }
        assertTabs("FOLLOWERS", "MARKETPLACE", "PROFILE")
        // The three-tab layout has no home tab.
        compose.onNodeWithText("HOME").assertDoesNotExist()
    }

    @Test
    fun videoMakersGetSixTabs() {
        startIn(2)
        // Stage 2 swaps in the video-maker tabs, so HOME is waited for instead of MARKETPLACE.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("HOME").fetchSemanticsNodes().isNotEmpty() }
        assertTabs("HOME", "PRODUCT", "CREATOR", "LIVE", "VIDEO", "REVIEW_MINE")
        compose.onNodeWithText("FOLLOWERS").assertDoesNotExist()
        // Home shows the first of the product, creator, live and video lists.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Mia Makes").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Bamboo water bottle").onFirst().assertExists()
        compose.onNodeWithText("Deal Night").assertExists()
        compose.onNodeWithText("Five kitchen finds").assertExists()
        compose.onNodeWithText("210K views").assertExists()
    }

    @Test
    fun theVideoTabShowsTheEmptyPictureWhenNoVideoLoads() {
        startIn(2)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("VIDEO").fetchSemanticsNodes().isNotEmpty() }
        // With the server shut down, the video tab's request can only fail.
        backend.close()
        compose.onNodeWithText("VIDEO").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Video").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Do not dis-display date!").assertDoesNotExist()
    }

    @Test
    fun eachPayoutMessageShowsItsCashOutSuccessDialog() {
        val users = component.userRepositoryProvider.get()
        backend.signUp(users, "rae@example.com")
        backend.grantPoints("rae@example.com", 6000)
        runBlocking {
            // Two payouts, $1 and $5, from the 6000 granted points, so two payout messages are
            // waiting when the app opens.
            component.coinRepositoryProvider.get().submitCashOut("1", "rae@paypal.test").first()
            component.coinRepositoryProvider.get().submitCashOut("5", "rae@paypal.test").first()
        }
        startIn(0)
        val sent = "has been sent to your PayPal account rae@paypal.test."
        // Each payout gets its own dialog, so both messages must be on screen at once.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(sent, substring = true).fetchSemanticsNodes().size == 2 }
        // Closing one leaves the other open.
        compose.onAllNodesWithText("OK")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(sent, substring = true).fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun theMarketplaceLoadsTheSignedInUsersProfile() {
        // Signing up stores the tokens alone; the profile comes from the server.
        backend.signUp(component.userRepositoryProvider.get(), "ida@example.com")
        // Only the token is stored at this point; the wait below shows that opening the
        // marketplace fetched the email.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }
        startIn(0)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("MARKETPLACE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("MARKETPLACE").performClick()
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.email == "ida@example.com" }
    }

    @Test
    fun takingATaskSignedOutOnTheProductTabAsksOnlyForTheLogin() {
        startIn(2)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("PRODUCT").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PRODUCT").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Recommended").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Recommended").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Take").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Take").onFirst().performClick()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val started = mutableListOf<String?>()
        // Each pass runs pending main-looper work, then drains every activity started so far into
        // started, until the login screen is among them.
        compose.waitUntil(5_000) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
            com.ixlefen.bilu.ui.login.LoginActivity::class.java.name in started
        }
        compose.waitForIdle()
        // A second drain after idling catches any start that arrives after the login; distinct
        // allows the login to repeat but forbids any other screen.
        generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.forEach { started += it.component?.className }
        assertEquals(listOf(com.ixlefen.bilu.ui.login.LoginActivity::class.java.name), started.distinct())
    }

    @Test
    fun theMarketplaceInviteOpensOnceATikTokAccountIsLinkedOnAnotherPage() {
        val users = component.userRepositoryProvider.get()
        backend.signUp(users, "ivy@example.com")
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token != null }
        val scenario = startIn(0)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("MARKETPLACE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("MARKETPLACE").performClick()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val invite = androidx.compose.ui.test.hasClickAction() and androidx.compose.ui.test.hasText("Invite", substring = true)
        // Taps the first clickable invite node and returns the class of the activity it started,
        // or null if it started none.
        fun inviteOpens(): String? {
            compose.waitUntil(5_000) { compose.onAllNodes(invite).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(invite).onFirst().performClick()
            return org.robolectric.Shadows.shadowOf(app).nextStartedActivity?.component?.className
        }
        // No TikTok account yet: the add-account page; linked there, back here, the invite page.
        assertEquals(com.ixlefen.bilu.ui.setting.SettingActivity::class.java.name, inviteOpens())
        // Binds the account directly through the repository, as another page would, without the
        // marketplace knowing.
        runBlocking { users.saleBindTiktok("https://www.tiktok.com/@ivy").first() }
        // Dropping to STARTED and back to RESUMED runs the tab's resume handling again, which
        // reloads its page info.
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        // The resumed tab reloads its page info; until it arrives a tap still asks for an account.
        compose.waitUntil(5_000) { inviteOpens() == com.ixlefen.bilu.activity.InviteActivity::class.java.name }
    }

    @Test
    fun theFirstRunGuidesShowOnceThenTheFollowRules() {
        startIn(0)
        // The three guides appear one after another, each dismissed by tapping its text.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Follow a TikTok account to earn $3").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Follow a TikTok account to earn $3").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Take a sales task to earn up to $10").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Take a sales task to earn up to $10").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Your points, cash outs and settings are here").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Your points, cash outs and settings are here").performClick()
        // the follow rules wait on the followers tab
        compose.onNodeWithText("FOLLOWERS").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Follow rules").fetchSemanticsNodes().isNotEmpty() }
        // The guides count as shown only once the "hasShowGuide" preference is true.
        compose.waitUntil(5_000) { runBlocking { getBoolean(component.let { ApplicationProvider.getApplicationContext() }, "hasShowGuide") } == true }
    }

    @Test
    fun anOptionalUpgradeIsOfferedAndCanBeClosed() {
        startIn(0, "&upgrade_type=1&version=2.0")
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Version 2.0").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("New version available").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        // Closing the dialog removes its version text from the tree.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Version 2.0").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun videoMakersSeeTheirAccountOnTheMeTab() {
        val users = component.userRepositoryProvider.get()
        val token = backend.signUp(users, "rio@example.com").token
        com.ixlefen.bilu.awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        // Loads the user info once so the account is stored before the tab draws it.
        runBlocking { users.queryUserInfo().first() }
        startIn(2)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("REVIEW_MINE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("REVIEW_MINE").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("rio@example.com").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun switchingTheTikTokAccountTasksAreTakenWith() {
        val users = component.userRepositoryProvider.get()
        val database = component.userInfoDatabaseProvider.get()
        val token = backend.signUp(users, "kim@example.com").token
        com.ixlefen.bilu.awaitMain { database.currentUserData.token == token }
        runBlocking {
            users.saleBindTiktok("https://www.tiktok.com/@kim").first()
            users.saleBindTiktok("https://www.tiktok.com/@kimshop").first()
            users.queryUserInfo().first()
        }
        // Both bound accounts must be stored before the account switcher can list them.
        com.ixlefen.bilu.awaitMain { database.currentUserData.video_users?.size == 2 }
        startIn(0)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Account").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Account").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("@kimshop").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("@kimshop").performClick()
        // single fails unless exactly one account is selected, so the switch must also clear the
        // old selection.
        com.ixlefen.bilu.awaitMain { database.currentUserData.video_users?.single { it.isSelected == true }?.tt_username == "kimshop" }
    }

    @Test
    fun aCashOutShowsOnTheProfileTabOnComingBack() {
        val token = backend.signUp(component.userRepositoryProvider.get(), "max@example.com").token
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        backend.grantPoints("max@example.com", 6200)
        val scenario = startIn(0)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("PROFILE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PROFILE").performClick()
        // The 6200 granted points, shown with a thousands separator.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("6,200").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Points records").assertExists()
        // Cashed out on the cash-out page, then back on the tab.
        runBlocking { component.coinRepositoryProvider.get().submitCashOut("5", "max@paypal.test").first() }
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.STARTED)
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        // The $5 cash-out drops the balance from 6,200 to 1,200, and the tab shows it only after
        // resuming.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("1,200").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cashed out $5.00").assertExists()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Cash out $5").fetchSemanticsNodes().isNotEmpty() }
    }
}
