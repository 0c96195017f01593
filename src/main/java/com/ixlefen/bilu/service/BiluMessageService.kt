/*
 * Handles Firebase Cloud Messaging callbacks for the app. When a pushed message carries a
 * notification payload with a body, it builds a system notification that opens MainActivity. When
 * the messaging token changes, it uploads the token through the injected repository. The upload is
 * a flow collected in a service-owned IO scope, and that scope is cancelled in onDestroy so
 * unfinished uploads end with the service.
 */
package com.ixlefen.bilu.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.ixlefen.bilu.R
import com.ixlefen.bilu.model.DeviceInfo
import com.ixlefen.bilu.repository.ICommonRepository
import com.ixlefen.bilu.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import notification.AppComponent

@AndroidEntryPoint
class BiluMessageService : Hilt_BiluMessageService() {
    @Inject
    lateinit var commonRepository: ICommonRepository

    /**
     * A SupervisorJob means one failed upload does not cancel the scope, so later token refreshes
     * can still launch collections in it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun sendNotification(messageBody: String, title: String) {
        // 点击通知后进入应用的页面
        val intent = Intent(this, MainActivity::class.java)
        // 清除目标Activity之上的Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 gives every notification the same PendingIntent slot, and FLAG_IMMUTABLE
        // keeps the wrapped intent from being altered by whoever fires it.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = "fcm_default_channel"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)//标题
                .setContentText(messageBody)//内容
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            AppComponent.setupChannels()
            // From API 26 a notification is posted to a channel, so the channel is registered
            // before notify runs.
            val channel = AppComponent.defaultChannel()
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id of 0 makes each new notification replace the one already shown instead of
        // stacking beside it.
        val notificationId = 0
        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    override fun onDeletedMessages() {}

    override fun onMessageReceived(message: RemoteMessage) {
        Objects.toString(message.data)
        message.data.isEmpty()

        // show the notification payload when it carries a body
        message.notification?.run {
            if (body != null) {
                // This runs only for messages whose notification part has a body, so data-only
                // messages post nothing.
                sendNotification(body ?: "", title ?: "")
            }
        }
    }

    override fun onNewToken(token: String) {
        // launchIn starts collecting the upload flow in scope and returns at once, so this
        // callback does not wait for the network.
        commonRepository.uploadDeviceInfo(DeviceInfo(token, 1)).launchIn(scope)
    }

    companion object {
        val TAG = "MessagingService"
    }
}
