/*
 * Holds the same method and email-or-phone fields as CredentialDTO, plus a password, each
 * serialized under its property name.
 */
package organization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.CredentialWithPasswordDTO")
data class CredentialWithPasswordDTO(
    val method: String,
    val emailOrPhoneNumber: String,
    val password: String

)
