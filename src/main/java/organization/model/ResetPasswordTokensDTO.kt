/*
 * Holds one verification id and can be serialized and deserialized with kotlinx.serialization.
 */
package organization.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordTokensDTO(
    val verificationId: String
)
