/*
 * Serializable record of who started a relation: a resource type and id, plus a user id.
 */
package app.relations5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.relations.data.model.InitiatorDTO")
data class InitiatorDTO(
    val resourceType: String,
    val resourceId: String,
    val userId: String,
)
