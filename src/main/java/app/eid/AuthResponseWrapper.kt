/*
 * Holds the result of decoding one sign-in response, which can be an eID user, a normal login, or
 * both.
 */
package app.eid

import kotlinx.serialization.Serializable
import organization.model.AuthResponseDTO

@Serializable(with = EidAuthResponseWrapperSerializer::class)
class AuthResponseWrapper(
    val eidAuthResponse: EIDUserDTO?,
    val normalAuthResponse: AuthResponseDTO?
)
