/*
 * Holds the recent search results as a serializable list, read from the "data" field.
 */
package app.feed3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.model.SearchResultDTO

/**
 * If the "data" field is missing, the list decodes as empty.
 */
@Serializable
@SerialName("com.evtevan.v2.features.search.domain.model.RecentSearchResultsV2DTO")
data class RecentSearchResultsV2DTO(
    @SerialName("data") val recentSearchResults: List<SearchResultDTO> = emptyList()
)
