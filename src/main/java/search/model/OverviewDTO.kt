/*
 * Models a search overview response: best results, an overall total and optional per-category
 * counts, with @SerialName mapping JSON keys onto differently named properties.
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires bestResults and totalCount; each category field falls back to null when its
 * key is absent.
 */
@Serializable
@SerialName("com.evtevan.v2.features.search.data.model.OverviewDTO")
data class OverviewDTO(
    @SerialName("bestResults")
    val results: List<SearchResultDTO>,
    val totalCount: Long,
    @SerialName("articles")
    val articlesCount: TotalCount? = null,
    @SerialName("cities")
    val citiesCount: TotalCount? = null,
    @SerialName("contacts")
    val contactsCount: TotalCount? = null,
    @SerialName("events")
    val eventsCount: TotalCount? = null,
    @SerialName("files")
    val filesCount: TotalCount? = null,
    @SerialName("folders")
    val foldersCount: TotalCount? = null,
    @SerialName("navGroups")
    val navGroupsCount: TotalCount? = null,
    @SerialName("navItems")
    val navItemsCount: TotalCount? = null,
    @SerialName("pages")
    val pagesCount: TotalCount? = null,
    @SerialName("posts")
    val postsCount: TotalCount? = null,
    @SerialName("textSections")
    val textSectionsCount: TotalCount? = null
) {
    /**
     * A category count arrives as an object like {"totalCount": 3}, not a bare number.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.search.data.model.OverviewDTO.TotalCount")
    data class TotalCount(val totalCount: Long)
}
