/*
 * Serializable map page entry with an optional address, address name, category, opening hours and
 * image.
 */
package map.dto

import app.address.model.AddressDto
import app.page.model2.PageV2DTO
import app.holiday.OpeningHoursDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs id and name; id comes from the _id key and openingHours from the hours key.
 */
@Serializable
@SerialName("com.evtevan.v2.features.map.data.model.MapPageDTO")
data class MapPageDTO(
    @SerialName("_id")
    val id: String,
    @SerialName("name")
    val name: String,
    val address: AddressDto? = null,
    val addressName: String? = null,
    val category: PageV2DTO.Category? = null,
    @SerialName("hours")
    val openingHours: OpeningHoursDTO.Hours? = null,
    val profileImage: ImageV2DTO? = null,
)
