/*
 * Describes search hits as a sealed family of kotlinx.serialization classes, so that one JSON
 * array of mixed results can be decoded into typed Kotlin objects. The decoder reads the class
 * discriminator field (named by the Json configuration, "type" by default) and picks the subclass
 * whose @SerialName matches it, such as "event", "article" or "contact-group". Every subclass
 * except NotImplemented reads its id from "_id" and carries a relevance score. Keys with default
 * values may be absent from the input, while a missing key that has no default makes decoding
 * fail. Each type has an empty companion object that can serve as a receiver for companion
 * extensions.
 */
package search.model

import app.address.model.AddressDto
import app.author.AuthorDTO
import app.city.model.CityTypeDTO
import app.feed.model.PostCategoryDTO as Category
import app.feed.model.PostChannelDTO
import app.feed.model.PostContentDTO
import app.feed.model.PostResourceDTO
import app.page.model2.PageV2DTO
import files.FileDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

@Serializable
@SerialName("com.evtevan.v2.features.search.data.model.SearchResultDTO")
sealed interface SearchResultDTO {
    /**
     * Empty, so SearchResultDTO itself can take companion extensions.
     */
    companion object
    /**
     * The JSON names "endsAt", "startsAt" and "meetupUrl" map to endDate, startDate and meetUpUrl.
     * hasStartTime and hasEndTime default to false when absent, but an explicit null is still
     * accepted because the types are nullable.
     */
    @Serializable
    @SerialName("event")
    data class Event(
        @SerialName("_id") val id: String,
        val score: Float,
        val bannerImage: ImageV2DTO,
        val canceledAt: String? = null,
        @SerialName("endsAt") val endDate: String? = null,
        val hasEndTime: Boolean? = false,
        val hasStartTime: Boolean? = false,
        val location: AddressDto? = null,
        val locationDetails: NodeDTO? = null,
        @SerialName("meetupUrl") val meetUpUrl: String? = null,
        val name: String,
        val page: PageV2DTO,
        @SerialName("startsAt") val startDate: String,
        val timeZone: String
    ) : SearchResultDTO {
        companion object
    }

    /**
     * Keeps publishAt and publishedAt, and unpublishAt and unpublishedAt, as four separate
     * optional strings, exactly as the JSON sends them. categories and files have no default, so
     * both lists must be present.
     */
    @Serializable
    @SerialName("official-notice")
    data class Notice(
        @SerialName("_id") val id: String,
        val score: Float,
        val categories: List<String>,
        val cityId: String,
        val description: NodeDTO? = null,
        val files: List<FileDto>,
        val publishAt: String? = null,
        val publishedAt: String? = null,
        val title: String,
        val unpublishAt: String? = null,
        val unpublishedAt: String? = null,
        val visibility: String
    ) : SearchResultDTO {
        companion object
    }

    /**
     * The article body is read from "plainContent" and the image from "bannerImage".
     * readingTimeEstimateInSeconds is a required Long in seconds.
     */
    @Serializable
    @SerialName("article")
    data class Article(
        @SerialName("_id") val id: String,
        val score: Float,
        val title: String,
        @SerialName("plainContent") val text: String,
        val publishedAt: String? = null,
        val readingTimeEstimateInSeconds: Long,
        val page: PageV2DTO,
        @SerialName("bannerImage") val image: ImageV2DTO? = null
    ) : SearchResultDTO {
        companion object
    }

    /**
     * Only id, score and page are required. Every list here defaults to null rather than empty, so
     * callers must tell an absent list from an empty one.
     */
    @Serializable
    @SerialName("post")
    data class Post(
        @SerialName("_id") val id: String,
        val score: Float,
        val page: PageV2DTO,
        val author: AuthorDTO? = null,
        val categories: List<Category>? = null,
        val channels: List<PostChannelDTO>? = null,
        val content: List<PostContentDTO>? = null,
        val publishedAt: String? = null,
        val publishAt: String? = null,
        val resource: PostResourceDTO? = null,
        val unpublishAt: String? = null,
        val unpublishedAt: String? = null,
        val visibility: String? = null
    ) : SearchResultDTO {
        companion object
    }

    /**
     * The city picture is read from "profileImage".
     */
    @Serializable
    @SerialName("city")
    data class City(
        @SerialName("_id") val id: String,
        val score: Float,
        val name: String,
        val cityType: CityTypeDTO? = null,
        val address: AddressDto? = null,
        @SerialName("profileImage") val image: ImageV2DTO? = null
    ) : SearchResultDTO {
        companion object
    }

    /**
     * An absent categories key yields an empty list, not null. The photo is read from "photo".
     */
    @Serializable
    @SerialName("contact")
    data class Contact(
        @SerialName("_id") val id: String,
        val score: Float,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val firstName: String,
        val lastName: String,
        val page: PageV2DTO,
        val acronym: String? = null,
        val displayName: String? = null,
        @SerialName("photo") val image: ImageV2DTO? = null
    ) : SearchResultDTO {
        companion object
    }

    /**
     * Its serial name is the full qualified string rather than a short tag, so only input carrying
     * exactly that discriminator value decodes to this class.
     */
    @Serializable
    @SerialName(
        "com.evtevan.v2.features.search.data.model.SearchResultDTO.NotImplemented"
    ) data class NotImplemented(
        val type: String
    ) : SearchResultDTO {
        companion object
    }

    /**
     * size is a Long and, like url, is required.
     */
    @Serializable
    @SerialName("file")
    data class File(
        @SerialName("_id") val id: String,
        val score: Float,
        val fileName: String,
        val fileType: String,
        val size: Long,
        val url: String,
        val page: PageV2DTO
    ) : SearchResultDTO {
        companion object
    }

    /**
     * Selected by the discriminator value "folder".
     */
    @Serializable
    @SerialName("folder")
    data class FileFolder(
        @SerialName("_id") val id: String,
        val score: Float,
        val name: String,
        val page: PageV2DTO
    ) : SearchResultDTO {
        companion object
    }

    /**
     * No page field, unlike most other variants. The image comes from "profileImage" and
     * categories default to empty.
     */
    @Serializable
    @SerialName("page")
    data class Page(
        @SerialName("_id") val id: String,
        val score: Float,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val name: String,
        @SerialName("profileImage") val image: ImageV2DTO? = null
    ) : SearchResultDTO {
        companion object
    }

    /**
     * The discriminator value is "contact-group", although the Kotlin name is ContactFolder.
     */
    @Serializable
    @SerialName("contact-group")
    data class ContactFolder(
        @SerialName("_id") val id: String,
        val score: Float,
        val name: String,
        val page: PageV2DTO
    ) : SearchResultDTO {
        companion object
    }
}
