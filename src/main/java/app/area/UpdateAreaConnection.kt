/*
 * Bundles an area's global notification time, master switch and per-type settings for an update.
 */
package app.area

data class UpdateAreaConnection(
	val globalNotificationTime: WasteManagementNotificationDateTime,
	val notificationsEnabled: Boolean,
	val notificationSettingsPerGarbageType: List<GarbageAreaNotificationSettings>
)
