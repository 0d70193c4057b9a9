/*
 * Serializable wrapper whose required pages list must be present when decoding.
 */
package map.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.map.data.model.MapPagesDTO")
data class MapPagesDTO(
    val pages: List<MapPageDTO>,
)
