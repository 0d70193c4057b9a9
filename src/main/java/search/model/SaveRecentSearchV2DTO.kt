/*
 * Wraps one polymorphic recent search under a serialized "content" field.
 */
package search.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveRecentSearchV2DTO(
    val content: RecentSearchV2DTO,
)
