/*
 * Serializable phone entry holding an id, a name and a PhoneNumberDTO, tagged with a fixed
 * qualified serial name.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import phonenumber.model.PhoneNumberDTO

@Serializable
@SerialName("com.evtevan.v2.shared.data.model.AdditionalPhoneNumberDTO")
data class AdditionalPhoneNumberDTO(

    @SerialName("_id")
    val id: String,

    val name: String,

    val phoneNumber: PhoneNumberDTO,
) {}
