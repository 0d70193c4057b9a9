package app.feed

/**
 * Progress of marking an event as interesting or not: the request, its success, or its failure.
 */
sealed interface InterestUpdate : FeedEvent2 {
    val eventId: String

    data class MarkingInterested(override val eventId: String) : InterestUpdate

    data class Interested(override val eventId: String) : InterestUpdate

    data class MarkingUninterested(override val eventId: String) : InterestUpdate

    data class Uninterested(override val eventId: String) : InterestUpdate

    data class Failed(override val eventId: String) : InterestUpdate
}
