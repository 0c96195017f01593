/*
 * Tests the detail screen reached from the main screen's PRODUCT and CREATOR tabs against the stub
 * server. openFromTab sets the stub's app config, fetches it, opens a tab and taps a row. It
 * returns the intent that the tap started. Each test checks that intent's extras, launches it
 * itself and waits for the details to load.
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
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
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
import java.net.URL

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h891dp")
class DetailActivityTest {
    private val backend = StubBackend()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    /** A video maker's main screen: opens [tab], taps the row showing [row], and returns what that starts. */
    private fun openFromTab(tab: String, row: String): Intent {
        // The stub's config is changed first, so the app's fetch on the next line returns it and
        // MainActivity starts with it.
        URL("${backend.baseUrl}_stub/app-config?checking_stage=2").readText()
        runBlocking { component.commonRepositoryProvider.get().getAppConfig().first() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText(tab).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(tab).performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(row).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(row).performClick()
        // Removes the recorded intent from Robolectric's queue, so a later call sees only newer
        // starts.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun videoMakersOpenAProductFromTheProductTab() {
        val opened = openFromTab("PRODUCT", "Wireless earbuds")
        assertEquals(DetailActivity.TYPE_PRODUCT, opened.getStringExtra("type"))
        // 105 is the id the stub's "Wireless earbuds" row carries; 0 would mean the extra was
        // missing.
        assertEquals(105, opened.getIntExtra("id", 0))

        ActivityScenario.launch<DetailActivity>(opened)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Product details").fetchSemanticsNodes().isNotEmpty() }
        // The price arrives with the loaded details; substring matching tolerates text around it.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("$29.90", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aCreatorsPageLabelsEachRowAndItsButtonOpensTheProfile() {
        val opened = openFromTab("CREATOR", "Mia Makes")
        assertEquals(DetailActivity.TYPE_INFLUENCER, opened.getStringExtra("type"))

        ActivityScenario.launch<DetailActivity>(opened)
        // The "$1.8K" value only appears once the creator's data has loaded.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("$1.8K").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Average GMV").assertExists()
        // The profile button is the one control with its label.
        compose.onNodeWithText("Open in TikTok").performClick()
        // The tab's intent was already taken in openFromTab, so this is the one the profile button
        // started, and its data is the profile URL.
        assertEquals("https://www.tiktok.com/@miamakes", shadowOf(app).nextStartedActivity.dataString)
    }
}
