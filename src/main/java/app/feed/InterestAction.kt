package app.feed

/**
 * The steps of marking an event as interesting, or dropping that mark, that an event list passes
 * on to its screen: the request is running, it went through, or it failed.
 */
sealed class InterestAction : EventsState.InterestedEventsState() {
    abstract val eventId: String

    override val interestedEventIds: Set<String> get() = setOf(eventId)

    data class Applying(override val eventId: String) : InterestAction()

    data class Applied(override val eventId: String) : InterestAction()

    data class Removing(override val eventId: String) : InterestAction()

    data class Removed(override val eventId: String) : InterestAction()

    data class Failed(override val eventId: String) : InterestAction()
}
