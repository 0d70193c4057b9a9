package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//garbage area connection with city id and user id included
@Serializable
data class GarbageAreaConnectionWithAreaIdDTO(
    @SerialName("_id")
    val id: String,
    val cityId: String,
    val garbageAreaId: String,
    val globalNotificationTime: WasteManagementNotificationDateTimeDTO,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<GarbageAreaNotificationSettingsDTO>,
    val userId: String,
)
