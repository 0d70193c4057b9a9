package app.imaging

/**
 * Hears of interests in events applied or removed (InterestDispatcher). interestChanges holds the
 * last change per event id. The view models name the two callbacks differently
 * (onInterestApplied / onInterestedClicked / onEventClicked, onInterestRemoved / onUninterestedClicked /
 * openEvent); each name hands on to the next, so a listener overrides the one it uses, and a
 * listener that overrides none ignores the changes.
 */
interface InterestListener {

    fun interestChanges(): MutableMap<String, InterestEvent> = mutableMapOf()

    fun onInterestApplied(eventId: String) = onInterestedClicked(eventId)

    fun onInterestAdded(eventId: String) = onInterestApplied(eventId)

    fun onInterestRemoved(eventId: String) = onUninterestedClicked(eventId)

    fun onInterestedClicked(eventId: String) = onEventClicked(eventId)

    fun onUninterestedClicked(eventId: String) = openEvent(eventId)

    fun openEvent(eventId: String) {}

    fun onEventClicked(eventId: String) {}
}
