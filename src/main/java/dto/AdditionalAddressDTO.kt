/*
 * Serializable holder pairing an AddressDto with a name, tagged with a fixed qualified serial
 * name.
 */
package dto

import app.address.model.AddressDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.shared.data.model.AdditionalAddressDTO")
data class AdditionalAddressDTO(val address: AddressDto, val name: String) {}
