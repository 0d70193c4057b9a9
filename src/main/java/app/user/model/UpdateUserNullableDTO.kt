/*
 * Holds optional user name and birth date, with lowercase firstname/lastname JSON keys.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a decoded body may omit any key.
 */
@Serializable
data class UpdateUserNullableDTO(
    @SerialName("firstname")
    val firstName: String? = null,
    @SerialName("lastname")
    val lastName: String? = null,
    @SerialName("birthDate")
    val birthDate: String? = null
)
