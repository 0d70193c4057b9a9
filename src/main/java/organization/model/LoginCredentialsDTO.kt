/*
 * Login credentials whose emailOrPhone property is serialized under the key "emailOrPhoneNumber",
 * the same key CredentialWithPasswordDTO uses.
 */
package organization.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.LoginCredentialsDTO")
data class LoginCredentialsDTO(val method: String, @SerialName("emailOrPhoneNumber") val emailOrPhone: String, val password: String)
