/*
 * Carries an area's notification update: one global time, an on/off switch and per-garbage-type
 * settings.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three is absent.
 */
@Serializable
@SerialName("com.evtevan.v2.features.dorvara.data.model.UpdateAreaConnectionDTO")
data class UpdateAreaConnectionDTO(
    val globalNotificationTime: WasteManagementNotificationDateTimeDTO,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<GarbageAreaNotificationSettingsDTO>,
)
