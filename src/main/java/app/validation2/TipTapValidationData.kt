/*
 * Serializable ValidationData subtype for the "tiptap_text_too_long" code, holding the text-length
 * limit in an object under "validationData".
 */
package app.validation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("tiptap_text_too_long")
@JsonClassDiscriminator("validationCode")
internal data class TipTapValidationData(
    @SerialName("validationData") val data: Data
) : ValidationData {

    /**
     * maxTextLength has no SerialName, so its JSON key is the property name itself, unlike the
     * "limit" key used by the file and image variants.
     */
    @Serializable
    @SerialName("com.example.v2.core.network.domain.validation.TipTapValidationData.Data")
    internal data class Data(
        val maxTextLength: Int
    )

}
