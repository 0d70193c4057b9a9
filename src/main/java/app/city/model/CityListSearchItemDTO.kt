/*
 * Holds one city in a search list, read from JSON keys _id and profileImage; city type and image
 * become null when absent.
 */
package app.city.model

import app.cards.CardProvider
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.city.data.model.CityListSearchItemDTO")
data class CityListSearchItemDTO(
    @SerialName("_id")
    val cityId: String,
    val name: String,
    val cityType: CityTypeDTO? = null,
    @SerialName("profileImage")
    val image: ImageV2DTO? = null
) : CardProvider {
    /**
     * Keeps the CardProvider default matching unchanged.
     */
    override fun matches(o: Any?): Boolean = super.matches(o)
}
