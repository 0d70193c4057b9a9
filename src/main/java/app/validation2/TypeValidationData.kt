/*
 * Models a type-mismatch validation entry: JSON whose discriminator is "type_error" decodes into
 * this class, with its payload read from the "validationData" key.
 */
package app.validation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("type_error")
data class TypeValidationData(
    @SerialName("validationData")
    val data: Data
) : ValidationData {

    /**
     * Holds the offending property, the type it requires and the received value, all as strings.
     */
    @Serializable
    @SerialName("com.evtevan.v2.core.network.domain.validation.TypeValidationData.Data")
    data class Data(
        val property: String,
        val requiredType: String,
        val value: String
    )
}
