package garbage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A DTO containing all different connections between garbage areas.
 */
@Serializable
@SerialName("com.example.v2.features.dorvara.data.model.GarbageAreaConnectionsDTO")
data class GarbageAreaConnectionsDTO(
    val garbageAreaConnections: List<GarbageAreaConnectionWithAreaDTO>
)
