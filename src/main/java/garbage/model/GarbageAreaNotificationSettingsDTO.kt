/*
 * Serializable notification settings for one garbage type: on/off switch, whether the global time
 * applies, and extra notification times.
 */
package garbage.model

import kotlinx.serialization.Serializable

@Serializable
data class GarbageAreaNotificationSettingsDTO(
  val additionalNotificationTimes: List<WasteManagementNotificationDateTimeDTO>,
  val garbageType: String,
  val notificationsEnabled: Boolean,
  val useGlobalNotificationTime: Boolean,
)
