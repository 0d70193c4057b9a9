/*
 * Serializable wrapper whose required cities list must be present when decoding.
 */
package map.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.map.data.model.MapCitiesDTO")
data class MapCitiesDTO(
    val cities: List<MapCityDTO>,
)
