/*
 * Serializable ValidationData subtype for the "too_many_file_objects" code, carrying its details
 * in a nested object under the "validationData" key.
 */
package app.validation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("too_many_file_objects")
@JsonClassDiscriminator("validationCode")
internal data class FileValidationData(
    @SerialName("validationData") val data: Data
) : ValidationData {

    /**
     * The JSON key "limit" is read into maxCount, the file-object limit.
     */
    @Serializable
    @SerialName("com.example.v2.core.network.domain.validation.FileValidationData.Data")
    data class Data(
        @SerialName("limit") val maxCount: Int
    )

}
