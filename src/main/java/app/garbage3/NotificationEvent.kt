/*
 * Defines the closed set of notification-settings events: plain data carriers for toggles, loaded
 * data and resets, with InitialDataLoaded also answering per-type enabled queries.
 */
package app.garbage3

import app.area.NotificationDateTime
import app.garbage.model.UiDataGarbageAreaNotificationSettings as GarbageAreaNotificationSettings

sealed interface NotificationEvent {
	data object Error : NotificationEvent
	data class ResetAdvanced(val garbageType: String) : NotificationEvent
	data class NoteChangedEvent(val dateTime: NotificationDateTime) : NotificationEvent
	data class GarbageTypeToggled(val garbageType: String, val checked: Boolean) :
		NotificationEvent

	/**
	 * Carries the full per-type settings list alongside the new global flag.
	 */
	data class GlobalNotificationsToggled(
		val checked: Boolean,
		val garbageTypeNotificationSettings: List<GarbageAreaNotificationSettings>,
	) : NotificationEvent

	data class GlobalNotificationsForAdvancedToggled(
		val garbageType: String,
		val useGlobalNotificationTime: Boolean,
	) : NotificationEvent

	data class InitialDataLoaded(
		val areaName: String,
		val garbageTypeNotificationSettings: List<GarbageAreaNotificationSettings>,
		val globalNotificationTime: NotificationDateTime,
		val notificationsEnabled: Boolean,
		val pushNotificationsEnabled: Boolean,
		val showUnsubscribe: Boolean,
	) : NotificationEvent {
		val isShowUnsubscribe: Boolean get() = showUnsubscribe

		/**
		 * True only if the global flag is on and the first settings entry whose garbageTypeName
		 * matches has notificationsEnabled; an unknown type gives false.
		 */
		fun isGarbageTypeNotificationEnabled(garbageType: String): Boolean =
			if (notificationsEnabled) {
				garbageTypeNotificationSettings
					.find { it.garbageTypeName == garbageType }
					?.notificationsEnabled
					?: false
			} else false
	}
}
