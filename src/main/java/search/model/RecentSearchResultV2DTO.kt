/*
 * Models the entries of a recent-search list as one sealed family that kotlinx.serialization
 * decodes polymorphically. Each subtype's @SerialName value is the discriminator that picks which
 * data class a JSON object becomes. City, page, folder, file, contact group, contact, event and
 * article entries carry the backend's "_id" as id. All but city and page embed their owning
 * PageV2DTO, while Text holds only the typed query. Properties renamed with @SerialName keep
 * Kotlin names that differ from their JSON keys.
 */
package search.model

import app.address.model.AddressDto
import app.city.model.CityTypeDTO
import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

/**
 * Because the interface is sealed, the subtypes form a closed set, so a when over a
 * RecentSearchResultV2DTO can be exhaustive without an else branch.
 */
@Serializable
sealed interface RecentSearchResultV2DTO {

    /**
     * Only id and name are required here; the other properties fall back to null when their keys
     * are absent.
     */
    @Serializable
    @SerialName("city")
    data class City(
        @SerialName("_id") val id: String,
        val address: AddressDto? = null,
        val cityType: CityTypeDTO? = null,
        val name: String,
        @SerialName("profileImage") val image: ImageV2DTO? = null,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("page")
    data class Page(
        @SerialName("_id") val id: String,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val name: String,
        @SerialName("profileImage") val image: ImageV2DTO? = null,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("folder")
    data class FileFolder(
        @SerialName("_id") val id: String,
        val name: String,
        val page: PageV2DTO,
    ) : RecentSearchResultV2DTO

    /**
     * Every property here is required, so a file entry missing any key, such as size, fails to
     * decode.
     */
    @Serializable
    @SerialName("file")
    data class File(
        @SerialName("_id") val id: String,
        val fileName: String,
        val fileType: String,
        val page: PageV2DTO,
        val size: Long,
        val url: String,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("contact-group")
    data class ContactFolder(
        @SerialName("_id") val id: String,
        val name: String,
        val page: PageV2DTO,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("contact")
    data class Contact(
        @SerialName("_id") val id: String,
        val acronym: String? = null,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val displayName: String? = null,
        val firstName: String,
        val lastName: String,
        val page: PageV2DTO,
        @SerialName("photo") val image: ImageV2DTO? = null,
    ) : RecentSearchResultV2DTO

    /**
     * hasEndTime and hasStartTime default to false when the key is absent, but an explicit JSON
     * null still decodes to null, so readers see three states. Dates stay as strings with timeZone
     * kept beside them, and no parsing happens here.
     */
    @Serializable
    @SerialName("event")
    data class Event(
        @SerialName("_id") val id: String,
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
        val timeZone: String,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("article")
    data class Article(
        @SerialName("_id") val id: String,
        @SerialName("bannerImage") val image: ImageV2DTO? = null,
        val page: PageV2DTO,
        @SerialName("plainContent") val text: String,
        val publishedAt: String? = null,
        val readingTimeEstimateInSeconds: Long,
        val title: String,
    ) : RecentSearchResultV2DTO

    /**
     * Unlike the other entries, this one has no id, because it records a free-text query rather
     * than a found object.
     */
    @Serializable
    @SerialName("text")
    data class Text(
        val query: String,
    ) : RecentSearchResultV2DTO

    @Serializable
    @SerialName("com.evtevan.v2.features.search.data.model.RecentSearchResultV2DTO.NotImplemented")
    data class NotImplemented(
        val type: String
    ) : RecentSearchResultV2DTO

    companion object
}
