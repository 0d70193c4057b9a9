package app.garbage3

import app.area.GarbageAreaIdNotificationSettings
import app.area.NotificationDateTime
import app.config.ErrorData

// The configuration sheet's events, under the names the sheet handles them by.

/** Saving has started: both save controls are disabled. */
internal data object DisableSaveButtonsEvent : NotificationEvent

/** Saving failed; the error is shown and the save controls come back. */
internal data class ShowMessageEvent(val errorData: ErrorData) : NotificationEvent

/** The connection was saved; value is the connection as the server keeps it. */
internal data class SubmitAndDismissEvent(val value: GarbageAreaIdNotificationSettings) : NotificationEvent

/** Removing the connection has started. */
internal data object DisableEditingEvent : NotificationEvent

/** The connection with this id was removed. */
internal data class SubmitOtherAndDismissEvent(val value: String) : NotificationEvent

internal typealias AdvancedAddedEvent = AdvancedAdded
internal typealias AdvancedAlreadyAddedEvent = AdvancedAlreadyAdded
internal typealias AdvancedChangedEvent = AdvancedChanged
internal typealias DeletedEvent = Deleted
internal typealias AdvancedResetEvent = NotificationEvent.ResetAdvanced
typealias DeleteAdvancedEvent = DeleteAdvanced

/** The sheet's user picked a new global notification time. */
data class GlobalNotificationTimeChanged(val dateTime: NotificationDateTime) : WasteManagementEvent2
