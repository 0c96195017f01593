/*
 * Robolectric tests for the web view activity. Each test starts it with a "url" extra pointing at
 * a local stub backend. The test then reaches the JavaScript interface registered under
 * UserBridge.BRIDGE_NAME through the WebView's shadow and calls execute directly, as a page would.
 * The first test signs a user up, waits for the repository to hold the token, and checks that a
 * page on the backend gets the token while a page of another site started afterwards gets err_code
 * -1. The second test checks the error replies when no user is signed in and when the method name
 * is unknown.
 */
package com.ixlefen.bilu.ui.webview

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class CommonWebViewActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own stub
     * backend, closed by stop.
     */
    private val backend = StubBackend()
    private val application = ApplicationProvider.getApplicationContext<BiluApplicaiton>()

    @After
    fun stop() = backend.close()

    private fun open(): CommonWebViewActivity {
        // The page is the backend's "terms" path, so the later page start on the same URL counts
        // as the backend's own site.
        val intent = Intent(application, CommonWebViewActivity::class.java).putExtra("url", backend.baseUrl + "terms")
        // setup() drives the activity through create, start and resume, so the WebView has already
        // been given its URL when get returns.
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun opensTheUrlAndHandsPagesTheSignedInUsersToken() {
        val users = (application.generatedComponent() as AppComponent).userRepositoryProvider.get()
        // The test fails with a NullPointerException if sign-up yields no token.
        val token = backend.signUp(users, "ada@example.com").token!!
        // The stored user reaches the app's view models once the main looper runs its collector.
        awaitMain { users.getCurrentUserData().token == token }
        val webView = open().binding.webView
        assertEquals(backend.baseUrl + "terms", shadowOf(webView).lastLoadedUrl)
        // The WebView reports each page as it starts.
        fun pageStarts(url: String) = shadowOf(webView).webViewClient.onPageStarted(webView, url, null)
        pageStarts(backend.baseUrl + "terms")
        val bridge = shadowOf(webView).getJavascriptInterface(UserBridge.BRIDGE_NAME) as UserBridge
        // The arguments string is empty; the reply must match this JSON exactly, token included.
        assertEquals("""{"err_code":0,"payload":{"token":"$token"}}""", bridge.execute(UserBridge.METHOD_GET_TOKEN, ""))
        // A page of another site, reached from there, gets no token.
        pageStarts("https://elsewhere.example/")
        assertTrue(bridge.execute(UserBridge.METHOD_GET_TOKEN, "").contains("\"err_code\":-1"))
    }

    @Test
    fun bridgeFailsWithoutASignedInUserOrForAnUnknownMethod() {
        // This test neither signs up nor reports a page start before calling the bridge.
        val bridge = shadowOf(open().binding.webView).getJavascriptInterface(UserBridge.BRIDGE_NAME) as UserBridge
        assertTrue(bridge.execute(UserBridge.METHOD_GET_TOKEN, "").contains("\"err_code\":-1"))
        // The error reply names the unknown method it was given.
        assertTrue(bridge.execute("closeWindow", "").contains("unknown method closeWindow"))
    }
}
