/*
 * Holds an organization's id, name and role; the id is read from the "_id" key.
 */
package app.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Organization(
    @SerialName("_id")
    val id: String,
    val name: String,
    val role: String,
)
