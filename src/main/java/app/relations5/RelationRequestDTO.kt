/*
 * Serializable request body naming initiator and receiver, each by id and type string; all four
 * fields are required.
 */
package app.relations5

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.relations.data.model.RelationRequestDTO")
data class RelationRequestDTO(
    val initiatorId: String,
    val initiatorType: String,
    val receiverId: String,
    val receiverType: String
)
