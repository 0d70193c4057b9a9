/*
 * The body of a change-password request: the user's id and both passwords, the old one serialized
 * as currentPassword.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class ChangePasswordDTO(
    val userId: String,
    val passwords: Passwords,
) {
    @Serializable
    data class Passwords(
        @SerialName("currentPassword")
        val oldPassword: String,
        val newPassword: String,
    )
}
