/*
 * Holds a city record for kotlinx.serialization: only id, cityPage, name and organizationId lack
 * defaults, so every other key may be absent and decodes as null. Three properties read
 * differently named keys, "_id", "goingLiveDate" and "rootShortcutFolder", so renaming them in
 * Kotlin does not change the wire format.
 */
package app.city.model

import app.address.model.AddressDto
import app.page.model2.PageV2DTO
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO for a city.
 * Uses [PageV2DTO] for `cityPage` and `officialPages`.
 *
 * @see CityChannelDTO for embedded channels
 */
@Serializable
data class CityDTO(
    @SerialName("_id") val id: String,
    val cityPage: PageV2DTO,
    val name: String,
    val organizationId: String,
    val address: AddressDto? = null,
    val bannerImage: ImageV2DTO? = null,
    val channels: List<CityChannelDTO>? = null,
    val cityType: CityTypeDTO? = null,
    val createdAt: String? = null,
    @SerialName("goingLiveDate") val goingLive: String? = null,
    val members: List<Member>? = null,
    val officialPages: List<PageV2DTO>? = null,
    val population: Double? = null,
    val profileImage: ImageV2DTO? = null,
    @SerialName("rootShortcutFolder") val rootShortcutFolderId: String? = null,
    val updatedAt: String? = null,
    val visibility: String? = null,
) {
    /**
     * Each member entry must carry all five keys, because none has a default, so an entry missing
     * any of them fails decoding.
     */
    @Serializable
    data class Member(
        val actions: List<String>,
        val email: String,
        val firstname: String,
        val lastname: String,
        val userId: String,
    )
}
