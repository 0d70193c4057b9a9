/*
 * Links a user and city to a full plan-carrying garbage area, with that link's own notification
 * time, switch and per-type settings.
 */
package app.area

import app.model4.City
import app.model.permission.User

data class GarbageAreaConnectionWithArea(
    val cityId: Id<City>,
    val garbageArea: GarbageArea.WithPlans,
    val globalNotificationTime: NotificationDateTime,
    val id: Id<GarbageAreaConnectionWithArea>,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<PickupDateTypeNotificationSettings>,
    val userId: Id<User>,
)
