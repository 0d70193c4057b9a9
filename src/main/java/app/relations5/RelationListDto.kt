/*
 * Serializable relations payload with two optional lists, related cities and related pages, both
 * null when absent.
 */
package app.relations5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.relations.data.model.RelationsDTO")
data class RelationListDto(
    val relatedCities: List<RelationDTO.City>? = null,
    val relatedPages: List<RelationDTO.Page>? = null
)
