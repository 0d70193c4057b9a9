package app.imaging

/**
 * A screen state that knows which events the user is interested in, and gives a copy of itself
 * for another set of event ids.
 */
interface EvveVoSource {

    val interestedEvents: Set<Any?>

    fun withInterestedEvents(interestedEventIds: Set<String>): EvveVoSource
}
