package eventlist

/**
 * An event in a list that the user can mark as interesting; the flags tell whether they are and
 * whether that change is still being sent.
 */
interface EventItem {

    val eventId: String

    val interested: Boolean

    val isDoingInterestApiCall: Boolean

    fun withInterestState(interested: Boolean, isDoingInterestApiCall: Boolean): EventItem
}
