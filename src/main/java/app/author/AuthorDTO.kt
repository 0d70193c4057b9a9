/*
 * Serializable author record; JSON key "_id" maps to id, and both name fields may be absent.
 */
package app.author

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.author.data.model.AuthorDTO")
data class AuthorDTO(
    @SerialName("_id")
    val id: String,
    val email: String,
    val firstname: String? = null,
    val lastname: String? = null
)
