/*
 * Holds a city type decoded by kotlinx.serialization, reading the JSON key "_id" into id alongside
 * its translations.
 */
package app.city.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import translation.Translation

@Serializable
data class CityTypeDTO(
    @SerialName("_id") val id: String,
    val translations: List<Translation>,
)
