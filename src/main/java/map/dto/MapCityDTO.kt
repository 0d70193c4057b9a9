/*
 * Serializable city entry where id and name must be present and the other fields fall back to null
 * when missing.
 */
package map.dto

import app.address.model.AddressDto
import app.city.model.CityTypeDTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id is read from the _id key.
 */
@Serializable
@SerialName("com.evtevan.v2.features.map.data.model.MapCityDTO")
data class MapCityDTO(
    @SerialName("_id")
    val id: String,
    @SerialName("name")
    val name: String,
    val address: AddressDto? = null,
    val cityType: CityTypeDTO? = null,
    val profileImage: ImageV2DTO? = null,
)
