/*
 * Serializable list of ConnectionDTO.City under JSON key "cities"; an absent key decodes as empty.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectedCitiesDTO(
    @SerialName("cities")
    val connectedCities: List<ConnectionDTO.City> = listOf(),
)
