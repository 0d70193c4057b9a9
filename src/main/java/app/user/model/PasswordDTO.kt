/*
 * Carries a new password, serialized under the JSON key newPassword.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordDTO(
    @SerialName("newPassword")
    val password: String
)
