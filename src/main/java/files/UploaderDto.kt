/*
 * Serializable uploader record whose id uses the serial name "_id"; every field defaults to null
 * when missing.
 */
package files

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UploaderDto(
    @SerialName("_id") val id: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
)
