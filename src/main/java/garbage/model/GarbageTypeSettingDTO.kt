/*
 * Holds one garbage type's display settings, all as plain strings, for use with
 * kotlinx.serialization.
 */
package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding throws if any of the six keys is missing.
 */
@Serializable
@SerialName("com.evtevan.v2.features.dorvara.data.model.GarbageTypeSettingDTO")
data class GarbageTypeSettingDTO(
    val abbreviation: String,
    val backgroundColor: String,
    val color: String,
    val displayName: String,
    val garbageType: String,
    val icon: String,
)
