/*
 * Models the results of loading, reading and filtering notifications as a closed hierarchy, so a
 * when over it can cover every case. FilteredNotifications pairs a list with the selection it was
 * filtered by, and each of its two subtypes fixes that selection itself instead of taking it as a
 * parameter.
 */
package app.relations4

import app.messages.NotificationSelection
import notifications.VHUNotification

sealed interface NotificationListState {
    data class Loading(val loading: Boolean): NotificationListState

    data class PagedDataLoaded(val vhus: List<VHUNotification>): NotificationListState

    data class NotificationRead(val vhu: VHUNotification): NotificationListState

    sealed interface FilteredNotifications: NotificationListState {

        val vhus: List<VHUNotification>
        val selection: NotificationSelection

        data class Unread(override val vhus: List<VHUNotification>): FilteredNotifications {
            override val selection: NotificationSelection = NotificationSelection.UNREAD
        }

        data class All(override val vhus: List<VHUNotification>): FilteredNotifications {
            override val selection: NotificationSelection = NotificationSelection.ALL
        }
    }
}
