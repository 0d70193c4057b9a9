/*
 * Serializable pairing of a code with the eID payload it belongs to.
 */
package app.eid

import kotlinx.serialization.Serializable

@Serializable
data class EIDCredentialsDTO(
    val code: String,
    val eidPayload: EIDPayloadDTO
)
