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
    private val component = ApplicationProvider.getApplicationContext<BiluApplicaiton>().generatedComponent() as AppComponent

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = backend.close()

    @Test
    fun videoMakersOpenAProductFromTheProductTab() {
        URL("${backend.baseUrl}_stub/app-config?checking_stage=2").readText()
        runBlocking { component.commonRepositoryProvider.get().getAppConfig().first() }
        ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("PRODUCT").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("PRODUCT").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Wireless earbuds").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Wireless earbuds").performClick()
        val opened: Intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(DetailActivity.TYPE_PRODUCT, opened.getStringExtra("type"))
        assertEquals(105, opened.getIntExtra("id", 0))

        ActivityScenario.launch<DetailActivity>(opened)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Product details").fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("$29.90", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
