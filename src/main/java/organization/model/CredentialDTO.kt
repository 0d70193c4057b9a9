/*
 * Serializable holder of a credential method string and an email or phone number, carrying no
 * password.
 */
package organization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.CredentialDTO")
data class CredentialDTO(
    val method: String,
    val emailOrPhoneNumber: String
)
