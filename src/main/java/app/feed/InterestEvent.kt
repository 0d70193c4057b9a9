package app.feed

/**
 * Progress of marking an event as interesting or not for the user: the request, its success, or
 * its failure. Both the event detail and the city feed reduce these.
 */
sealed interface InterestEvent : EventState, FeedEvent, NavigationEvent.EventInterest {
    val eventId: String

    data class MarkingInterested(override val eventId: String) : InterestEvent

    data class MarkedInterested(override val eventId: String) : InterestEvent

    data class MarkingUninterested(override val eventId: String) : InterestEvent

    data class MarkedUninterested(override val eventId: String) : InterestEvent

    data class InterestFailed(override val eventId: String) : InterestEvent
}
