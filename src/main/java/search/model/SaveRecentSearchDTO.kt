/*
 * Carries a search query with optional type and "_id", both defaulting to null.
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveRecentSearchDTO(
    val query: String,
    val type: String? = null,
    @SerialName("_id") val id: String? = null,
)
