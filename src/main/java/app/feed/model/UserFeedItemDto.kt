/*
 * Pairs a feed post with the reason it was shown, both decoded with kotlinx.serialization. Reason
 * is a sealed polymorphic hierarchy, so the serial name of each case must match the class
 * discriminator value in the incoming JSON.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.UserFeedItemDTO")
data class UserFeedItemDto(
    val post: PostItem.PostInFeed,
    val reason: Reason,
) {
    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.UserFeedItemDTO.Reason")
    sealed interface Reason {
        @Serializable
        @SerialName("com.evtevan.v2.features.feed.data.model.UserFeedItemDTO.Reason.NotImplemented")
        data class NotImplemented(val type: String) : Reason

        /**
         * Carries no data, so its JSON holds only the discriminator, for example "page-followed".
         */
        @Serializable
        @SerialName("page-followed")
        data object PageFollowed : Reason

        @Serializable
        @SerialName("page-related-with-connected-city")
        data class PageRelatedWithConnectedCity(val city: City) : Reason

        /**
         * Has the same City payload as the case above, so only the discriminator value tells the
         * two apart.
         */
        @Serializable
        @SerialName("page-in-catchment-area-of-connected-city")
        data class PageInCatchmentAreaOfConnectedCity(val city: City) : Reason

        // Payload of the city-related reasons, not a reason of its own
        @Serializable
        @SerialName("com.evtevan.v2.features.feed.data.model.UserFeedItemDTO.Reason.City")
        data class City(@SerialName("_id") val id: String, val name: String)
    }
}
