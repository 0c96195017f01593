/*
 * Checks BiluMessageService as a Robolectric-built service. The first test feeds one push carrying
 * a notification title and body and one empty push. It expects exactly one notification, whose
 * text matches the push and whose tap intent starts MainActivity. The second test signs a user up
 * and hands the service a new token. It then polls user/info on the backend until push_token shows
 * that token.
 */
package com.ixlefen.bilu.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.messaging.RemoteMessage
import com.ixlefen.bilu.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BiluMessageServiceTest {
    @Test
    fun aPushWithABodyShowsANotificationThatOpensMain() {
        val service = Robolectric.buildService(BiluMessageService::class.java).create().get()
        // These are the keys RemoteMessage reads a notification's title and body from.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Cash out sent")
            putString("gcm.notification.body", "Your points are on their way")
        }
        service.onMessageReceived(RemoteMessage(push))
        // An empty message must not add a notification, and single() below fails if there are two.
        service.onMessageReceived(RemoteMessage(Bundle()))

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Cash out sent", shadowOf(shown).contentTitle)
        assertEquals("Your points are on their way", shadowOf(shown).contentText)
        // The PendingIntent shadow exposes the intent it wraps, which must target MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun aNewTokenIsUploadedWithTheDeviceInfo() {
        val backend = com.ixlefen.bilu.StubBackend()
        val component = ApplicationProvider.getApplicationContext<com.ixlefen.bilu.BiluApplicaiton>().generatedComponent() as com.ixlefen.bilu.AppComponent
        val token = backend.signUp(component.userRepositoryProvider.get(), "pia@example.com").token!!
        // The test waits for the signed-in token so the upload is sent as this user.
        com.ixlefen.bilu.awaitMain { component.userInfoDatabaseProvider.get().currentUserData.token == token }
        Robolectric.buildService(BiluMessageService::class.java).create().get().onNewToken("device-token-1")
        // Reads the user's info over plain HTTP with the same Bearer token, outside the app's own
        // client.
        val info = { (java.net.URL("${backend.baseUrl}api/a/tt/1.0/user/info").openConnection() as java.net.HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $token") }.inputStream.bufferedReader().readText() }
        // The upload can finish after onNewToken returns, so the check repeats until the reply
        // carries the token.
        com.ixlefen.bilu.awaitMain { "\"push_token\": \"device-token-1\"" in info() }
        backend.close()
    }
}
