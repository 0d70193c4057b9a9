/*
 * Models the feed entries that kotlinx.serialization decodes polymorphically: each subclass's
 * SerialName is the discriminator value that selects it.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, the serializer knows every subclass and matches the configured
 * class discriminator field against their SerialNames.
 */
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.SelteNoItemDTO")
sealed interface CityFeedItem {

    // <editor-fold desc="Users Posts">

    @Serializable
    @SerialName("post")
    data class Post(val post: PostItem.PostInFeed) : CityFeedItem

    /**
     * One feed entry wraps several posts, and nothing here requires the list to be non-empty.
     */
    @Serializable
    @SerialName("post-group")
    data class PostGroup(val posts: List<PostItem.PostInFeed>) : CityFeedItem

    // </editor-fold>


    // <editor-fold desc="External News">

    @Serializable
    @SerialName("local-external-news")
    data class LocalNews(val externalNews: ExternalNewsDTO) : CityFeedItem

    @Serializable
    @SerialName("grouped-local-external-news")
    data class LocalNewsGroup(val externalNews: List<ExternalNewsDTO>) : CityFeedItem

    /**
     * This has the same payload shape as LocalNewsGroup, but its different SerialName makes it
     * decode to a separate type.
     */
    @Serializable
    @SerialName("regional-external-news")
    data class RegionalNews(val externalNews: List<ExternalNewsDTO>) : CityFeedItem

    // </editor-fold>


    // <editor-fold desc="Not Implemented">

    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.SelteNoItemDTO.NotImplemented")
    class NotImplemented : CityFeedItem

    // </editor-fold>

}
