/*
 * Serializable search result page: the JSON "results" array fills data, and a missing totalCount
 * defaults to null.
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.search.data.model.SearchResultListDTO")
data class SearchResultListDTO(
    @SerialName("results")
    val data: List<SearchResultDTO>,
    val totalCount: Long? = null
)
