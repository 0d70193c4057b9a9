/*
 * Serializable payload tying an area to global and per-type notification settings.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization reads and writes areaId under the key garbageAreaId.
 */
@Serializable
data class ConnectWithAreaDTO(
    @SerialName("garbageAreaId")
    val areaId: String,
    val globalNotificationTime: WasteManagementNotificationDateTimeDTO,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<GarbageAreaNotificationSettingsDTO>,
)
