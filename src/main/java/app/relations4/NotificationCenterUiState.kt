/*
 * Holds the notification center's screen state as plain values; the defaults give an idle, empty
 * list showing all notifications.
 */
package app.relations4

import app.jobs.UiState
import app.messages.NotificationSelection
import notifications.VHUNotification

data class NotificationCenterUiState(
    val loading: Boolean = false,
    val notifications: List<VHUNotification> = emptyList(),
    val refreshing: Boolean = false,
    val selection: NotificationSelection = NotificationSelection.ALL
): UiState
