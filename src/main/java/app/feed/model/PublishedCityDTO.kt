/*
 * Holds one city decoded from JSON, with its id read from "_id"; the three fields that default to
 * null may be missing from the input.
 */
package app.feed.model

import app.address.model.AddressDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PublishedCityDTO")
data class PublishedCityDTO(
    @SerialName("_id") val id: String,
    val address: AddressDto? = null,
    val name: String,
    val profileImage: ImageV2DTO? = null,
    val visibility: String? = null,
)
