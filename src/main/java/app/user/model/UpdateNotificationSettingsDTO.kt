/*
 * Wraps notification settings in a body under the notificationSettings key.
 */
package app.user.model

import kotlinx.serialization.Serializable

@Serializable data class UpdateNotificationSettingsDTO(
    val notificationSettings: NotificationSettingsDTO
)
