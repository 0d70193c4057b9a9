package feed

import app.feed.FeedEvent

/** The steps of marking an event of the feed as interesting or not: the request, its success, or its failure. */
sealed interface InterestChange : FeedEvent {
    val eventId: String

    data class Marking(override val eventId: String) : InterestChange

    data class Marked(override val eventId: String) : InterestChange

    data class Unmarking(override val eventId: String) : InterestChange

    data class Unmarked(override val eventId: String) : InterestChange

    data class Failed(override val eventId: String) : InterestChange
}
