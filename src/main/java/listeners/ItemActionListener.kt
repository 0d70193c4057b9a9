package listeners

import app.messages.Notification

/** Told when a notification row is tapped. */
interface ItemActionListener {

    fun onItemClick(notification: Notification)
}
