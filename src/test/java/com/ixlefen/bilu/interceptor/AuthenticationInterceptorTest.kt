/*
 * Runs the app's own repository and Room user store against a StubBackend whose tokens live for
 * one second, so sleeping 1.5 s leaves the registered token expired. One test expects the next
 * call to succeed and the stored row to hold a new token and a refresh token. The other plants a
 * refresh token that the backend rejects. It then expects a 401 result, both tokens cleared and
 * LoginActivity started.
 */
package com.ixlefen.bilu.interceptor

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixlefen.bilu.AppComponent
import com.ixlefen.bilu.BiluApplicaiton
import com.ixlefen.bilu.StubBackend
import com.ixlefen.bilu.awaitMain
import com.ixlefen.bilu.ui.login.LoginActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** A 401 through the app's OkHttp client: refresh and retry, or sign out and open the login. */
@RunWith(AndroidJUnit4::class)
class AuthenticationInterceptorTest {
    private val backend = StubBackend(tokenTtlSeconds = 1)
    private val application = ApplicationProvider.getApplicationContext<BiluApplicaiton>()
    private val component = application.generatedComponent() as AppComponent
    private val users = component.userRepositoryProvider.get()
    private val userInfoDatabase = component.userInfoDatabaseProvider.get()

    @After
    fun stop() = backend.close()


    /**
     * Signs lin up and waits until the cached user carries the new token, so the calls that follow
     * send it.
     */
    private fun register(): String {
        val token = backend.signUp(users, "lin@example.com").token!!
        awaitMain { userInfoDatabase.currentUserData.token == token }
        return token
    }

    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() {
        val expired = register()
        // 1.5 s outlasts the one-second token lifetime set on the backend.
        Thread.sleep(1500)
        val info = runBlocking { users.queryUserInfo().first() }
        assertEquals(0, info.err_code)
        assertEquals("lin@example.com", info.payload.email)
        // the stored row: the cached currentUserData follows it only while something collects it
        val stored = runBlocking { userInfoDatabase.userdata.first() }!!
        assertNotEquals(expired, stored.token)
        assertNotEquals(null, stored.refresh_token)
    }

    @Test
    fun failedRefreshClearsTheTokensAndOpensLogin() {
        register()
        // Rewrites the stored row with a refresh token the backend does not know. The access token
        // stays valid until the sleep below.
        runBlocking { userInfoDatabase.insertUser(userInfoDatabase.currentUserData.copy(refresh_token = "revoked")) }
        awaitMain { userInfoDatabase.currentUserData.refresh_token == "revoked" }
        Thread.sleep(1500)
        // The 401 comes back as the decoded err_code of the result, not as a thrown exception.
        assertEquals(401, runBlocking { users.queryUserInfo().first() }.err_code)
        awaitMain { userInfoDatabase.currentUserData.token == null }
        assertNull(userInfoDatabase.currentUserData.refresh_token)
        // The failed refresh also starts LoginActivity, which the application shadow records.
        assertEquals(LoginActivity::class.java.name, shadowOf(application).nextStartedActivity.component?.className)
    }
}
