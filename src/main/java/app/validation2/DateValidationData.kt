/*
 * Declares a serializable ValidationData variant with serial name date_to_small. Its payload is
 * read from the validationData key and holds one property string.
 */
package app.validation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("date_to_small")
@JsonClassDiscriminator("validationCode")
internal data class DateValidationData(@SerialName("validationData") val data: Data) : ValidationData {
    @Serializable
    @SerialName("com.evtevan.v2.core.network.domain.validation.DateValidationData.Data")
    data class Data(val property: String)
}
