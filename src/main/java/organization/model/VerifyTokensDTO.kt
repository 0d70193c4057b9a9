/*
 * Pairs a verification id with its code, serializable with kotlinx.serialization.
 */
package organization.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyTokensDTO(val verificationId: String, val verificationCode: String)
