package app.imaging

/**
 * Hears of interests in events applied or removed (InterestDispatcher). interestChanges holds the
 * last change per event id.
 */
interface InterestListener {

    fun interestChanges(): MutableMap<String, InterestEvent>

    fun onInterestApplied(eventId: String)

    fun onInterestRemoved(eventId: String)
}
