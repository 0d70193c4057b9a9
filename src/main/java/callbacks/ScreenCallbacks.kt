package callbacks

import app.messages.Notification
import listeners.ItemActionListener
import listeners.ToggleListener

/** The notification screen: told when a notification is opened or all are marked as read. */
interface ScreenCallbacks : ItemActionListener, ToggleListener {

    fun onNotificationClicked(notification: Notification)

    fun onRetryClicked()

    override fun onItemClick(notification: Notification) = onNotificationClicked(notification)

    override fun onToggleClick() = onRetryClicked()
}
