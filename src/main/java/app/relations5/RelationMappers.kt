package app.relations5

import relation.ConnectionRequest
import relation.RelationRequest

/**
 * Both request kinds build the same DTO, and party types are sent as their api strings.
 */
fun RelationRequest.Params.toDto(): RelationRequestDTO =
    RelationRequestDTO(
        initiatorId = initiatorId,
        initiatorType = initiatorType.string,
        receiverId = receiverId,
        receiverType = receiverType.string,
    )

/**
 * This matches RelationRequest mapping field for field, so keep both in step.
 */
fun ConnectionRequest.Params.toDto(): RelationRequestDTO =
    RelationRequestDTO(
        initiatorId = initiatorId,
        initiatorType = initiatorType.string,
        receiverId = receiverId,
        receiverType = receiverType.string,
    )
