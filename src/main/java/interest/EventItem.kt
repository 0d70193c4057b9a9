package interest

/**
 * An event result that the user can mark as interesting; the flags tell whether they are and
 * whether that change is still being sent.
 */
interface EventItem {

    val interested: Boolean

    val isDoingInterestApiCall: Boolean

    val subtitle: String

    fun withInterest(interested: Boolean, doingInterestCall: Boolean): EventItem
}
