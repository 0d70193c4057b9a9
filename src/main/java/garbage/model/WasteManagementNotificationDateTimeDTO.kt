/*
 * Serializable reminder timing as days before plus a time string, serialized under its annotated
 * serial name instead of the class name.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.dorvara.data.model.DorvaRaNotificationDateTimeDTO")
class WasteManagementNotificationDateTimeDTO(
    val daysBefore: Int,
    val time: String,
)
