/*
 * Models a user's connection as either a city or a page for kotlinx.serialization, and each
 * subtype's serial name decides which class a JSON object decodes into.
 */
package app.user.model

import app.city.model.CityTypeDTO
import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because this class is sealed and serializable, its subtypes are encoded polymorphically, with
 * the serial name written into the class discriminator field.
 */
@Serializable
@SerialName("com.evtevan.v2.features.user.data.model.ConnectionDTO")
sealed class ConnectionDTO {

    /**
     * The nullable fields default to null, so their keys may be left out of the input.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.user.data.model.ConnectionDTO.City")
    data class City(
        @SerialName("_id") val id: String,
        val cityPage: PageV2DTO,
        @SerialName("isPrimary") val isPrimary: Boolean,
        val name: String,
        val visibility: String,
        val acronym: String? = null,
        val bannerImage: ImageV2DTO? = null,
        val cityType: CityTypeDTO? = null,
        val profileImage: ImageV2DTO? = null,
    ) : ConnectionDTO()

    /**
     * As in City, the id is read from the _id key.
     */
    @Serializable
    @SerialName("com.evtevan.v2.features.user.data.model.ConnectionDTO.Page")
    data class Page(
        @SerialName("_id") val id: String,
        val name: String,
        val visibility: String,
        val acronym: String? = null,
        val categories: List<PageV2DTO.Category>? = null,
        val notificationSettings: NotificationSettingsDTO? = null,
        val organizationId: String? = null,
        val profileImage: ImageV2DTO? = null
    ) : ConnectionDTO()
}
