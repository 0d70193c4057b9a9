/*
 * Serializable wrapper whose only field, userId, kotlinx.serialization encodes by name.
 */
package events.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SetInterestedStateDTO(val userId: String)
