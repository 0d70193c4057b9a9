/*
 * Pairs a new password, serialized under the key "newPassword", with the verification id and code
 * that authorize the change.
 */
package organization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.ChangePasswordWithTokenDTO")
data class ChangePasswordWithTokenDTO(
    @SerialName("newPassword") val password: String,
    val verificationId: String,
    val verificationCode: String
)
