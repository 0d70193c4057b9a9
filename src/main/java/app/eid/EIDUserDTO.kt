/*
 * Serializable eID user record with four required strings; every other field is nullable and
 * defaults to null, so it may be absent from decoded input.
 */
package app.eid

import app.address.model.AddressDto
import image.dto.ImageV2DTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EIDUserDTO(
    val bpk: String,
    val code: String,
    val firstSyncedAt: String,
    val lastSyncedAt: String,
    val birthDate: String? = null,
    val eidIssuingNation: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val mainAddress: AddressDto? = null,
    @SerialName("portraitImage")
    val image: ImageV2DTO? = null,
    val userId: String? = null
)
