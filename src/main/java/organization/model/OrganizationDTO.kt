/*
 * Describes, for kotlinx.serialization, an organization with its cities, pages and websites, each
 * entry carrying its own id and role. Every id field is read from and written to the JSON key
 * "_id".
 */
package organization.model

import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name keeps the descriptor name fixed if the class moves. Only role may be
 * absent from input; the three lists are required but may be empty.
 */
@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.OrganizationDTO")
data class OrganizationDTO(
    @SerialName("_id") val id: String,
    val cities: List<City>,
    val name: String,
    val pages: List<Page>,
    val websites: List<Website>,
    val role: String? = null
) {

    /**
     * Unlike the organization, a city must carry a role, while profileImage falls back to null.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.startup.data.model.OrganizationDTO.City")
    data class City(
        @SerialName("_id") val id: String,
        val name: String,
        val role: String,
        val profileImage: ImageV2DTO? = null
    )

    /**
     * A null categories means the key was absent or null, which differs from an empty list.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.startup.data.model.OrganizationDTO.Page")
    data class Page(
        @SerialName("_id") val id: String,
        val name: String,
        val role: String,
        val visibility: String,
        val acronym: String? = null,
        val categories: List<PageV2DTO.Category>? = null,
        val profileImage: ImageV2DTO? = null
    )

    /**
     * All three fields are required when decoding.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.startup.data.model.OrganizationDTO.Website")
    data class Website(
        @SerialName("_id") val id: String,
        val name: String,
        val role: String
    )
}
