/*
 * Pairs an area id with its notification time, switch and per-type settings.
 */
package app.area

data class ConnectWithArea(
    val areaId: String,
    val globalNotificationTime: NotificationDateTime,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<PickupDateTypeNotificationSettings>,
)
