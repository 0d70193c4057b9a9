package app.notification

import app.messages.Event

/** Told of each push notification that NotificationReceiver receives while its screen is shown. */
interface NotificationListener {
    fun onPushNotificationReceived(pushNotification: Event)
}
