package eventlist

/**
 * An event in a list that the user can mark as interesting; the flags tell whether they are and
 * whether that change is still being sent.
 */
interface EventItem {

    val eventId: String

    val interested: Boolean

    val isInterested: Boolean get() = interested

    /** The id that the interested-event ids hold for this event. */
    val pageName: String get() = eventId

    val isDoingInterestApiCall: Boolean

    fun withInterestState(interested: Boolean, isDoingInterestApiCall: Boolean): EventItem
}
