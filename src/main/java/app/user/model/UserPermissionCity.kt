package app.user.model

import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user permissions regarding a city.
 */
@Serializable
data class City(
    @SerialName("_id") val id: String,
    val name: String,
    val role: String,
    val visibility: String,
    val acronym: String? = null,
    val profileImage: ImageV2DTO? = null
)
