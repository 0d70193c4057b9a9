/*
 * Models the inputs a notification center handles as a closed set: a click on one notification, a
 * received push event, reload, loading more, marking all read and changing the selection filter.
 */
package app.relations4

import app.messages.Event
import app.messages.Notification
import app.messages.NotificationSelection

sealed interface NotificationCenterEvent {
    data class NotificationClicked(val notification: Notification): NotificationCenterEvent
    data class PushNotificationReceived(val pushNotification: Event): NotificationCenterEvent
    data object Reload: NotificationCenterEvent
    data object LoadMore: NotificationCenterEvent
    data object AllRead: NotificationCenterEvent
    data class SelectionChanged(val selection: NotificationSelection): NotificationCenterEvent
}
