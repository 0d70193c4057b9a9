package interest

/**
 * An event result that the user can mark as interesting; the flags tell whether they are and
 * whether that change is still being sent.
 */
interface EventItem {

    val interested: Boolean

    val isDoingInterestApiCall: Boolean

    val subtitle: String

    /** [interested] under the name the rows read. */
    val isInterested: Boolean get() = interested

    /** While the interest change is being sent, the row takes no taps. */
    val shouldIgnoreClicks: Boolean get() = isDoingInterestApiCall

    fun withInterest(interested: Boolean, doingInterestCall: Boolean): EventItem
}
