/*
 * Checks the points page that SettingActivity opens for the "profile/points" route. The test signs
 * up a user, grants points and makes a $1 cash-out through the repositories, then launches the
 * page. It checks the granted and cashed-out entries, then that "Cash out now" starts
 * CashOutActivity.
 */
package com.ixlefen.bilu.ui.setting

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
import com.ixlefen.bilu.ui.cashout.CashOutActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The points page (settings' profile/points), in a JVM of its own as every test class here. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class PointsPageTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    /**
     * The app's own component, so the test shares repositories and the user database with the
     * screens it opens.
     */
    private val component = app.generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    @Test
    fun thePointsPageListsEachChangeOfPointsAndCashesOut() {
        val token = backend.signUp(component.userRepositoryProvider.get(), "eve@example.com").token
        // Points are granted only after the token is stored, so they go to the signed-in account.
        awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        backend.grantPoints("eve@example.com", 2000)
        // The $1 cash-out gives the history a second entry next to the grant.
        runBlocking { component.coinRepositoryProvider.get().submitCashOut("1", "eve@paypal.test").first() }
        // The route extra opens the points page directly instead of the settings list.
        ActivityScenario.launch<SettingActivity>(Intent(app, SettingActivity::class.java).putExtra("route", "profile/points"))
        // Ten seconds, longer than elsewhere, since the page waits on the history request before
        // it shows anything.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Cash out $1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Points granted").assertExists()
        compose.onNodeWithText("1,000").assertExists()
        compose.onNodeWithText("Cash out now").performClick()
        // The click only records a started activity, so its class is read from the shadow
        // application.
        assertEquals(CashOutActivity::class.java.name, shadowOf(app as Application).nextStartedActivity?.component?.className)
    }
}
