/*
 * Holds notification settings for one garbage type, also reachable under the
 * GarbageAreaNotificationSettings2 alias.
 */
package app.area

data class GarbageAreaNotificationSettings(
	val additionalNotificationTimes: Set<WasteManagementNotificationDateTime>,
	val garbageType: String,
	val notificationsEnabled: Boolean,
	val useGlobalNotificationTime: Boolean
)

typealias GarbageAreaNotificationSettings2 = GarbageAreaNotificationSettings
