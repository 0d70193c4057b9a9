/*
 * Serializable pair of an identifier and a type string, registered under a fixed serial name.
 */
package app.feed.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.feed.data.model.PostResourceTypeDTO")
data class PostResourceTypeDTO constructor(
    val id: String,
    val type: String
)
