/*
 * Describes a city decoded from JSON with kotlinx.serialization, where each City carries a list of
 * nested Channel entries.
 */
package app.city.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import translation.Translation

/**
 * Only profileImage has a default, so input without that key decodes with null, while every other
 * field must be present.
 */
@Serializable
data class City (
    @SerialName("_id") val id: String,
    val acronym: String,
    val channels: List<Channel>,
    val name: String,
    val profileImage: ImageV2DTO? = null
) {
    /**
     * Like City, Channel reads its id from the JSON key "_id".
     */
    @Serializable
    data class Channel(
        @SerialName("_id") val id: String,
        val translations: List<Translation>,
    )
}
