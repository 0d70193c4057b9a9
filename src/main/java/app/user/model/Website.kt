/*
 * Website record with id, name and role, all required in input; the id maps to "_id".
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Website(
    @SerialName("_id")
    val id: String,
    val name: String,
    val role: String,
)
