package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** The notification channels that the app creates at start. */
object NotificationChannels {

    /** Whether the channel exists; before Android 8 there are no channels and every id counts as created. */
    @JvmStatic
    fun isChannelCreated(context: Context, channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return false
        return manager.getNotificationChannel(channelId) != null
    }
}
