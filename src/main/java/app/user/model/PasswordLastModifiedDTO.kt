package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is "passwordLastModifiedAt". The timestamp stays a raw, unparsed String.
 */
@Serializable
data class PasswordLastModifiedDTO(
    @SerialName("passwordLastModifiedAt")
    val lastModified: String
) {
    /** The timestamp under the name the user repository reads. */
    val passwordLastModifiedAt: String get() = lastModified
}
