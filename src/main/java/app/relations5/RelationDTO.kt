/*
 * Models a relation as a sealed, polymorphically serializable type. It has two variants, a city
 * and a page, and each carries an id, an initiator, a name and a status.
 */
package app.relations5

import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.relations.data.model.RelationDTO")
sealed class RelationDTO {

    /**
     * Each subclass serial name is used as its type discriminator in polymorphic encoding, so
     * renaming one stops existing payloads from decoding.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.relations.data.model.RelationDTO.City")
    data class City(
        @SerialName("_id") val id: String,
        val initiator: InitiatorDTO,
        val name: String,
        val status: String,
        val profileImage: ImageV2DTO? = null,
    ): RelationDTO()

    /**
     * Page adds categories and an optional acronym, and fields with defaults may be absent from
     * input.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.relations.data.model.RelationDTO.Page")
    data class Page(
        @SerialName("_id") val id: String,
        val categories: List<PageV2DTO.Category>,
        val initiator: InitiatorDTO,
        val name: String,
        val status: String,
        val acronym: String? = null,
        val profileImage: ImageV2DTO? = null,
    ): RelationDTO()
}
