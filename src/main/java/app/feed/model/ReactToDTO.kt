/*
 * Wraps a single reaction type, held as a free-form string rather than an enum.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.ReactToDTO")
data class ReactToDTO(
    val reactionType: String
)
