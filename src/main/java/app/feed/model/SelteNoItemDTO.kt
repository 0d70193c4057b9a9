package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each subtype is picked by its SerialName as the JSON class discriminator, so renaming one stops
 * existing payloads with that value from decoding.
 */
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.SelteNoItemDTO")
sealed interface SelteNoItemDTO {

    // <editor-fold desc="Users Posts">

    @Serializable
    @SerialName("post")
    data class Post(val post: PostInFeed) : SelteNoItemDTO

    @Serializable
    @SerialName("post-group")
    data class PostGroup(val posts: List<PostInFeed>) : SelteNoItemDTO

    // </editor-fold>


    // <editor-fold desc="External News">

    @Serializable
    @SerialName("local-external-news")
    data class LocalNews(val externalNews: NewsArticleModel) : SelteNoItemDTO

    @Serializable
    @SerialName("grouped-local-external-news")
    data class LocalNewsGroup(val externalNews: List<NewsArticleModel>) : SelteNoItemDTO

    /**
     * Same shape as LocalNewsGroup; only the discriminator string tells the two apart.
     */
    @Serializable
    @SerialName("regional-external-news")
    data class RegionalNews(val externalNews: List<NewsArticleModel>) : SelteNoItemDTO

    // </editor-fold>


    // <editor-fold desc="Not Implemented">

    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.SelteNoItemDTO.NotImplemented")
    class NotImplemented : SelteNoItemDTO

    // </editor-fold>

}
