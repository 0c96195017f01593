package notification

import android.app.NotificationChannel
import android.app.NotificationManager

/**
 * The app's notification channels: pushes go to "fcm_default_channel".
 */
object AppComponent {
    private const val DEFAULT_CHANNEL_ID = "fcm_default_channel"

    private var defaultChannel: NotificationChannel? = null

    /**
     * Builds the channels once; later calls keep the ones already built.
     */
    fun setupChannels() {
        if (defaultChannel == null) {
            defaultChannel = NotificationChannel(DEFAULT_CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT)
        }
    }

    fun defaultChannel(): NotificationChannel {
        setupChannels()
        return defaultChannel!!
    }
}
