/*
 * Holds one phone number in several text formats, serializable with kotlinx.serialization; three
 * fields are required.
 */
package phonenumber.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized name apart from this package; the nullable fields default to
 * null, so input may omit them.
 */
@Serializable
@SerialName("com.evtevan.v2.features.phonenumber.data.model.PhoneNumberDTO")
data class PhoneNumberDTO(
    val countryCode: String,
    val e164Format: String,
    val nationalFormat: String,
    val extension: String? = null,
    val internationalFormat: String? = null,
    val nationalNumber: String? = null,
    val numberType: String? = null,
    val phoneNumberRegion: String? = null
)
