/*
 * Holds recent searches, read from the JSON field named "data".
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecentSearchListDTO(
    @SerialName("data") val searches: List<RecentSearchDTO>,
)
