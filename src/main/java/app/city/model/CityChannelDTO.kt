/*
 * Describes a city channel as one sealed serializable hierarchy, where kotlinx.serialization picks
 * the variant from a type discriminator matching each variant's SerialName. Official pages and the
 * two category variants each carry an id and translations, and the category variants add category
 * strings.
 */
package app.city.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import translation.Translation

@Serializable
@SerialName("com.evtevan.v2.features.city.data.model.CityChannelDTO")
sealed interface CityChannelDTO {
    @Serializable
    @SerialName("officialPages")
    data class Official(
        @SerialName("_id")
        val id: String,
        val translations: List<Translation>,
    ) : CityChannelDTO

    @Serializable
    @SerialName("postCategories")
    data class PostCategories(
        @SerialName("_id")
        val id: String,
        val translations: List<Translation>,
        @SerialName("postCategories")
        val categories: List<String>,
    ) : CityChannelDTO

    @Serializable
    @SerialName("pageCategories")
    data class PageCategories(
        @SerialName("_id")
        val id: String,
        val translations: List<Translation>,
        @SerialName("pageCategories")
        val categories: List<String>,
    ) : CityChannelDTO

    /**
     * Holds only a type string, and its discriminator name follows the interface's qualified
     * naming rather than a short channel name.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.city.data.model.CityChannelDTO.NotImplemented")
    data class NotImplemented(
        val type: String
    ) : CityChannelDTO
}
