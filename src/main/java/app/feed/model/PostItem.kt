/*
 * Describes the shapes a decoded feed post can take with kotlinx.serialization: the sealed
 * interface is the polymorphic base, and each subclass's serial name is the discriminator value
 * that selects it. The two feed variants carry the same fields and differ only in whether resource
 * is required.
 */
package app.feed.model

import app.page.model2.PageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding through this base needs a discriminator matching one subclass's serial name, otherwise
 * decoding fails.
 */
@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PostItemDTO")
sealed interface PostItem {

    /**
     * Only id, page and publishedToCities must be present. Any other missing key decodes as null.
     */
    @Serializable
    @SerialName("PostInFeed")
    data class PostInFeed(
        @SerialName("_id")
        val id: String,
        val page: PageV2DTO,
        val publishedToCities: List<PublishedCityDTO>,
        val author: app.author.AuthorDTO? = null,
        val categories: List<app.feed.model.PostCategoryDTO>? = null,
        val channels: List<app.feed.model.PostChannelDTO>? = null,
        val content: List<app.feed.model.PostContentDTO>? = null,
        val publishedAt: String? = null,
        val publishAt: String? = null,
        val unpublishAt: String? = null,
        val unpublishedAt : String? = null,
        val resource: app.feed.model.PostResourceDTO? = null,
        val visibility: String? = null
    ) : PostItem

    /**
     * Here resource is not nullable, so a payload without it fails to decode.
     */
    @Serializable
    @SerialName("ResourcePostInFeed")
    data class ResourcePostInFeed(
        @SerialName("_id")
        val id: String,
        val page: PageV2DTO,
        val publishedToCities: List<PublishedCityDTO>,
        val resource: app.feed.model.PostResourceDTO,
        val author: app.author.AuthorDTO? = null,
        val categories: List<app.feed.model.PostCategoryDTO>? = null,
        val channels: List<app.feed.model.PostChannelDTO>? = null,
        val content: List<app.feed.model.PostContentDTO>? = null,
        val publishedAt: String? = null,
        val publishAt: String? = null,
        val unpublishAt: String? = null,
        val unpublishedAt : String? = null,
        val visibility: String? = null
    ) : PostItem

    /**
     * Being a plain class rather than a data class, instances compare by identity, not by id.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.feed.data.model.PostItemDTO.NotImplemented")
    class NotImplementedPost(
        @SerialName("_id")
        val id: String
    ) : PostItem
}
