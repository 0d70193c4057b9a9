/*
 * Describes which cities something is published to, either as a list of cities to include or as a
 * list of cities to exclude.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PublishToCitiesDTO")
data class PublishToCitiesDTO(
    val content: Content
) {

    /**
     * Because this is sealed, the serializer writes each variant's SerialName as the class
     * discriminator and uses it to choose the variant on decode.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.PublishToCitiesDTO.Content")
    sealed interface Content {

        /**
         * The list is encoded under "includeCityIds".
         */
        @Serializable
        @SerialName("include_cities")
        data class NoneExcept(
            @SerialName("includeCityIds")
            val include: List<String>
        ) : Content

        /**
         * The list is encoded under "excludeCityIds".
         */
        @Serializable
        @SerialName("exclude_cities")
        data class AllExcept(
            @SerialName("excludeCityIds")
            val exclude: List<String>
        ) : Content
    }
}
