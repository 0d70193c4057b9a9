/*
 * Pulls an Event parcelable from the "notification_data" extra of each broadcast and passes it to
 * the listener.
 */
package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.extensions.getParcelableExtraCompat
import app.messages.Event

class NotificationReceiver(private val listener: NotificationListener) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra or a value that is not an Event makes the receiver return silently, so
        // the listener is never called.
        val event =
                intent.getParcelableExtraCompat("notification_data", Event::class.java) as? Event ?: return
        listener.onPushNotificationReceived(event)
    }
}
