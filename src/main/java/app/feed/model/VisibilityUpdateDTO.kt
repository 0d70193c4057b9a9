/*
 * Serializable payload carrying a single visibility value as a plain string.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.VisibilityUpdateDTO")

data class VisibilityUpdateDTO(val visibility: String)
