/*
 * Serializable list of page id strings under key "pageIds", empty when the key is absent.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConnectedPageIdsDTO(
    @SerialName("pageIds")
    val connectedPages: List<String> = listOf(),
)
