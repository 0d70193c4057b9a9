package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//garbage area connection with full garbage area included
@Serializable
data class GarbageAreaConnectionWithAreaDTO(
    @SerialName("_id")
    val id: String,
    val cityId: String,
    val garbageArea: GarbageAreaDTO.WithPlans,
    val globalNotificationTime: WasteManagementNotificationDateTimeDTO,
    val notificationsEnabled: Boolean,
    val notificationSettingsPerGarbageType: List<GarbageAreaNotificationSettingsDTO>,
    val userId: String,
)
