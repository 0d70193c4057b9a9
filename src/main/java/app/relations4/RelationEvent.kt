/*
 * Events of a relation request: accepted, declined, expired, or both parties' previews loaded as
 * initiator and receiver.
 */
package app.relations4

import notifications.PreviewItem

sealed interface RelationEvent {

    data object RelationRequestAccepted : RelationEvent

    data object RelationRequestDeclined : RelationEvent

    data object RelationRequestExpired : RelationEvent

    data class EntitiesLoaded(
        val initiator: PreviewItem,
        val receiver: PreviewItem,
    ) : RelationEvent
}
