/*
 * Bundles the list of organizations and the user record that arrive together in one serialized
 * auth response.
 */
package organization.model

import app.user.model.UserDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.startup.data.model.AuthResponseDTO")
data class AuthResponseDTO(
    val organizations: List<OrganizationDTO>,
    val user: UserDTO
)
