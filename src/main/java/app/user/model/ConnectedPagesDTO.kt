/*
 * Serializable list of ConnectionDTO.Page under JSON key "pages"; an absent key decodes as empty.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectedPagesDTO(
    @SerialName("pages")
    val connectedPages: List<ConnectionDTO.Page> = listOf(),
)
