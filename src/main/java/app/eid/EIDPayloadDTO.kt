/*
 * Serializable eID payload holding a redirect URI and a service provider string.
 */
package app.eid

import kotlinx.serialization.Serializable

@Serializable
data class EIDPayloadDTO(
    val redirectUri: String,
    val serviceProvider: String
)
