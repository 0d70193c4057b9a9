/*
 * A recent search is either a result reference or a free-text query; serial names "object" and
 * "text" tag which variant is encoded.
 */
package search.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface RecentSearchV2DTO {

    @Serializable
    @SerialName("object")
    data class Object(
        @SerialName("resultId") val id: String,
        @SerialName("resultType") val type: String,
    ) : RecentSearchV2DTO

    @Serializable
    @SerialName("text")
    data class Text(
        val query: String,
    ) : RecentSearchV2DTO
}
