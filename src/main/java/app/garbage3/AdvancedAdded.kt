/*
 * Event carrying the current UI state plus a date-time and the per-garbage-type settings to add.
 */
package app.garbage3

import app.area.NotificationDateTime
import app.garbage.model.UiDataGarbageAreaNotificationSettings as GarbageAreaNotificationSettings

internal data class AdvancedAdded(
	val currentState: WasteManagementConfigurationUiState,
	val dateTime: NotificationDateTime,
	val garbageTypeSettings: List<GarbageAreaNotificationSettings>,
) : NotificationEvent
