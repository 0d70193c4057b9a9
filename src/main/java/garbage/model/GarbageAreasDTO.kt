/*
 * Serializable wrapper that holds the list of garbage areas under the key garbageAreas.
 */
package garbage.model

import kotlinx.serialization.Serializable

@Serializable
data class GarbageAreasDTO(
  val garbageAreas: List<GarbageAreaDTO>,
)
