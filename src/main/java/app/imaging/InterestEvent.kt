package app.imaging

/** A change of the user's interest in an event. */
sealed class InterestEvent {
    abstract val eventId: String

    data class InterestApplied(override val eventId: String) : InterestEvent()

    data class InterestRemoved(override val eventId: String) : InterestEvent()
}
