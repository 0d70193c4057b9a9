/*
 * Models the mixed result list of an autocomplete search as one sealed type decoded with
 * kotlinx.serialization polymorphism. Each variant's SerialName is the value the JSON class
 * discriminator must carry to select it. Every variant maps the backend "_id" key to id and keeps
 * a Float score, and several properties are renamed from their wire keys through SerialName.
 */
package search.model

import app.address.model.AddressDto
import app.city.model.CityTypeDTO
import app.page.model2.PageV2DTO
import files.FileDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.search.data.model.AutoCompleteDTO")
sealed interface AutoCompleteDTO {
    /**
     * Only id, score and name are required; a missing address, cityType or profileImage decodes as
     * null.
     */
    @Serializable
    @SerialName("city")
    data class City(
        @SerialName("_id") val id: String,
        val score: Float,
        val name: String,
        val address: AddressDto? = null,
        val cityType: CityTypeDTO? = null,
        @SerialName("profileImage") val image: ImageV2DTO? = null,
    ) : AutoCompleteDTO

    @Serializable
    @SerialName("page")
    data class Page(
        @SerialName("_id") val id: String,
        val score: Float,
        val categories: List<PageV2DTO.Category> = emptyList(),
        val name: String,
        val address: AddressDto? = null,
        @SerialName("profileImage") val image: ImageV2DTO? = null,
    ) : AutoCompleteDTO


    /**
     * Folder needs a nested page object, while an absent files array decodes as an empty list.
     */
    @Serializable
    @SerialName("folder")
    data class Folder(
        @SerialName("_id") val id: String,
        val score: Float,
        val files: List<FileDto> = emptyList(),
        val name: String,
        val page: PageV2DTO,
    ) : AutoCompleteDTO

    @Serializable
    @SerialName("file")
    data class File(
        @SerialName("_id") val id: String,
        val score: Float,
        val fileName: String,
        val fileType: String,
        val size: Long,
        val url: String,
        val page: PageV2DTO,
    ) : AutoCompleteDTO

    /**
     * In Event, startsAt and timeZone are required strings. An absent endsAt gives null, and an
     * absent hasEndTime or hasStartTime gives false, but an explicit JSON null keeps them null.
     */
    @Serializable
    @SerialName("event")
    data class Event(
        @SerialName("_id") val id: String,
        val score: Float,
        val bannerImage: ImageV2DTO,
        val name: String,
        val page: PageV2DTO,
        @SerialName("endsAt") val endDate: String? = null,
        val hasEndTime: Boolean? = false,
        val hasStartTime: Boolean? = false,
        @SerialName("startsAt") val startDate: String,
        val timeZone: String,
    ) : AutoCompleteDTO

    /**
     * With default Json settings, acronym has no default value, so its key must be present even
     * when the value is null.
     */
    @Serializable
    @SerialName("contact")
    data class Contact(
        @SerialName("_id") val id: String,
        val score: Float,
        val firstName: String,
        val lastName: String,
        val acronym: String?,
        val page: PageV2DTO,
        @SerialName("photo") val image: ImageV2DTO? = null,
    ) : AutoCompleteDTO

    @Serializable
    @SerialName("article")
    data class Article(
        @SerialName("_id") val id: String,
        val score: Float,
        @SerialName("bannerImage") val image: ImageV2DTO? = null,
        val page: PageV2DTO,
        @SerialName("plainContent")val text: String,
        val title: String,
    ) : AutoCompleteDTO

    /**
     * NotImplemented carries only a type string and uses a fully qualified serial name rather than
     * a short key like the other variants.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.search.data.model.AutoCompleteDTO.NotImplemented")
    data class NotImplemented(val type:String):AutoCompleteDTO

}
