/*
 * Holds the same user, city and notification link as the full-area form, but refers to the
 * plan-carrying area only by its id.
 */
package app.area

import app.model4.City
import app.model.permission.User

data class GarbageAreaConnectionWithAreaId(
    val cityId: Id<City>,
    val garbageAreaId: Id<GarbageArea.WithPlans>,
    val globalNotificationTime: NotificationDateTime,
    val id: Id<GarbageAreaConnectionWithAreaId>,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<PickupDateTypeNotificationSettings>,
    val userId: Id<User>,
)
