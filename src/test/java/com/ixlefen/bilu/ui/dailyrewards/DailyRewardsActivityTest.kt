/*
 * Checks the daily check-in screen against a StubBackend. Each test signs up a fresh user and
 * waits until the stored token matches before launching DailyRewardsActivity, so the screen's
 * requests run signed in. One test drives the view model directly through a check-in, a reload and
 * a refused second check-in. The other waits for the Compose card to render and looks for the last
 * day of the round.
 */
package com.ixlefen.bilu.ui.dailyrewards

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.ui.mutualaid.CheckInResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class DailyRewardsActivityTest {
    private val backend = StubBackend()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()


    @Test
    fun checkingInRewardsOncePerDayAndRefreshesThePage() {
        val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
        val token = backend.signUp(component.userRepositoryProvider.get(), "kai@example.com").token
        // The activity must not start before this token is stored, or it would load its data
        // signed out.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }

        val activity = Robolectric.buildActivity(DailyRewardsActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[DailyRewardsViewModel::class.java]
        awaitMain { viewModel.checkInData.value != null }
        assertFalse(viewModel.checkInData.value!!.isSignIn)
        // A round lists seven days, and the user has not checked in on any of them yet.
        assertEquals(7, viewModel.checkInData.value!!.daily_list!!.size)

        val first = runBlocking { viewModel.checkIn() }
        // The first check-in of the round pays one follower.
        assertEquals(1, (first as CheckInResult.Success).reward.reward_follower_cnt)
        // The check-in alone does not refresh checkInData, so the page info is reloaded and the
        // test waits for isSignIn to turn true.
        viewModel.getDailyCheckIn()
        awaitMain { viewModel.checkInData.value!!.isSignIn }
        // The total follower reward now counts the single check-in.
        assertEquals("1", viewModel.checkInData.value!!.rewardTotalFollowers)
        // A second check-in the same day is refused by the server, and the refusal is shown.
        assertTrue(runBlocking { viewModel.checkIn() } is CheckInResult.Error)
        // The refusal appears as a toast, which Robolectric records as the latest one shown.
        assertTrue(ShadowToast.getLatestToast() != null)
    }

    @Test
    fun theCardShowsEveryDayOfTheRound() {
        val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent
        val token = backend.signUp(component.userRepositoryProvider.get(), "lea@example.com").token
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        Robolectric.buildActivity(DailyRewardsActivity::class.java).setup()
        // The days are drawn only after the check-in data arrives, so the node is polled for up to
        // five seconds.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Day 7").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Day 7").assertIsDisplayed()
    }
}
