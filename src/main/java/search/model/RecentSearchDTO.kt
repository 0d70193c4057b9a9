/*
 * Holds one previously entered search query as a serializable single-field record.
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.search.data.model.RecentSearchDTO")
data class RecentSearchDTO(val query: String)
