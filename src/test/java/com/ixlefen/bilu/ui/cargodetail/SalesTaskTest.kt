/*
 * Covers sales tasks from MainActivity's marketplace list, MyMissionActivity and
 * CargoDetailActivity, for a user signed up on StubBackend with a bound TikTok profile and the app
 * config loaded. The backend lists Bamboo water bottle (301) and Foldable phone stand (302) and
 * lets only one task be in progress at a time. Taking a second task shows a "Go to it now" offer,
 * and its Confirm opens the task already taken. The tests read each activity the app starts from
 * the application shadow and check the ids in its extras. Some also launch that activity to submit
 * a video link or to quit the task.
 */
package com.ixlefen.bilu.ui.cargodetail

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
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

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class SalesTaskTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    private val component = app.generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Runs before each test. first() waits for each reply, so the profile is bound and the config
     * is loaded before any screen opens.
     */
    @Before
    fun signUpWithTikTok() {
        val users = component.userRepositoryProvider.get()
        backend.signUp(users, "ada@example.com")
        runBlocking {
            users.saleBindTiktok("https://www.tiktok.com/@ada").first()
            component.commonRepositoryProvider.get().getAppConfig().first()
        }
    }

    @After
    fun stop() = backend.close()

    /**
     * Takes the next recorded activity start, or null when none is left in the record.
     */
    private fun startedActivity(): Intent? =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity

    /** Takes [title] from the marketplace tab and returns what the app opened. */
    private fun take(title: String): Intent? {
        // The title's position among the two tasks picks its row's Take button. An unknown title
        // gives -1, and the lookup fails.
        val taskIndex = listOf("Bamboo water bottle", "Foldable phone stand").indexOf(title)
        compose.waitUntil(5_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Take")[taskIndex].performClick()
        var started: Intent? = null
        // The wait ends on whichever comes first, an activity start or the one-task offer. started
        // then holds the intent, or null when the offer appeared.
        compose.waitUntil(5_000) { started = startedActivity(); started != null || compose.onAllNodesWithText("Go to it now", substring = true).fetchSemanticsNodes().isNotEmpty() }
        return started
    }

    @Test
    fun takingATaskOpensItAndItsPostedVideoLinkIsSubmittedForReview() {
        ActivityScenario.launch(MainActivity::class.java)
        // With nothing in progress, taking a task opens its page straight away.
        val opened = take("Bamboo water bottle")!!
        assertEquals(CargoDetailActivity::class.java.name, opened.component?.className)
        assertEquals(301, opened.getIntExtra(CargoDetailActivity.KEY_CARGO_ID, 0))

        ActivityScenario.launch<CargoDetailActivity>(opened)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Finish to earn").fetchSemanticsNodes().isNotEmpty() }
        // The only text field on the page takes the posted video link. It is scrolled into view
        // before typing.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("https://www.tiktok.com/@ada/video/1")
        compose.onNodeWithText("Submit").performScrollTo().performClick()
        // Submitting moves the order to Under review.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Under review").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun myTasksListTheTakenTaskAndOpenItsOrder() {
        // Task 301 is taken through the repository rather than the UI, before the list opens.
        runBlocking { component.cargoRepositoryProvider.get().takeCargoMission(301).first() }
        ActivityScenario.launch(com.ixlefen.bilu.ui.mymission.MyMissionActivity::class.java)
        // The task in progress shows the time left to finish it.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(":", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The card names the task; its submit button opens the order.
        compose.onNodeWithText("Bamboo water bottle").assertExists()
        // In this list, Submit opens the order's page instead of sending anything.
        compose.onNodeWithText("Submit").performClick()
        val opened = startedActivity()!!
        // The order is opened by KEY_USER_SALE_ID, which is 1 for the order taken above.
        assertEquals(1, opened.getIntExtra(CargoDetailActivity.KEY_USER_SALE_ID, 0))
    }

    @Test
    fun tappingATaskRowOpensItsPage() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Foldable phone stand").fetchSemanticsNodes().isNotEmpty() }
        // Tapping the title rather than Take opens the page of task 302.
        compose.onNodeWithText("Foldable phone stand").performClick()
        assertEquals(302, startedActivity()!!.getIntExtra(CargoDetailActivity.KEY_CARGO_ID, 0))
    }

    @Test
    fun aTaskPageOffersTheTaskInProgress() {
        runBlocking { component.cargoRepositoryProvider.get().takeCargoMission(301).first() }
        ActivityScenario.launch<CargoDetailActivity>(
            Intent(app, CargoDetailActivity::class.java).putExtra(CargoDetailActivity.KEY_CARGO_ID, 302))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Take task").fetchSemanticsNodes().isNotEmpty() }
        // This is task 302's page while 301 is in progress, so Take task leads to the offer, whose
        // Confirm opens 301.
        compose.onNodeWithText("Take task").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Go to it now", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Confirm").performClick()
        assertEquals(301, startedActivity()!!.getIntExtra(CargoDetailActivity.KEY_CARGO_ID, 0))
    }

    @Test
    fun aSecondTaskWhileOneIsInProgressOffersTheFirst() {
        ActivityScenario.launch(MainActivity::class.java)
        // The first take opens 301's page, and take() consumes that intent from the record.
        take("Bamboo water bottle")
        // The second take starts nothing and shows the offer instead, so take() returns null.
        assertEquals(null, take("Foldable phone stand"))
        compose.onNodeWithText("Confirm").performClick()
        val opened = startedActivity()!!
        assertEquals(301, opened.getIntExtra(CargoDetailActivity.KEY_CARGO_ID, 0))
    }

    @Test
    fun backFromATaskInProgressOffersToQuitIt() {
        val cargo = component.cargoRepositoryProvider.get()
        runBlocking { cargo.takeCargoMission(301).first() }
        val scenario = ActivityScenario.launch<CargoDetailActivity>(
            Intent(app, CargoDetailActivity::class.java).putExtra(CargoDetailActivity.KEY_CARGO_ID, 301))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Finish to earn").fetchSemanticsNodes().isNotEmpty() }
        // Back goes through the dispatcher, so the page's back handler shows the quit dialog.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Quitting ends task 301. The wait below retries taking 302 until the backend accepts it
        // with err_code 0.
        compose.onNodeWithText("Quit the task").performClick()
        // Quit: the one-task rule lets another task be taken.
        compose.waitUntil(5_000) { runBlocking { cargo.takeCargoMission(302).first() }.err_code == 0 }
    }
}
