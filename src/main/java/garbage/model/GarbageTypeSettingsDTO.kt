/*
 * Wraps the list of per-type garbage settings for serialization.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list is read and written under the key garbageTypes, not under the property name.
 */
@Serializable
@SerialName("com.evtevan.v2.features.dorvara.data.model.GarbageTypeSettingsDTO")
data class GarbageTypeSettingsDTO(
    @SerialName("garbageTypes")
    val garbageTypeSettings: List<GarbageTypeSettingDTO>,
)
