/*
 * Bundles a user id, an entity id and new notification settings together.
 */
package api2

import app.model.permission.NotificationSettings

data class UpdateNotificationSettingsParams(
    val userId: String,
    val entityId: String,
    val notificationSettings: NotificationSettings,
)
