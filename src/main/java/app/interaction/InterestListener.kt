package app.interaction

/**
 * A view model that shows which events the user is interested in: pendingInterests holds the
 * interests it has asked for and not yet seen answered, and an interest marked elsewhere
 * (InterestDispatcher) is applied to its state as its own.
 */
interface InterestListener : app.imaging.InterestListener {

    val pendingInterests: MutableMap<String, Boolean>

    fun applyInterestAdded(eventId: String)

    fun applyInterestRemoved(eventId: String)

    override fun onInterestApplied(eventId: String) = applyInterestAdded(eventId)

    override fun onInterestRemoved(eventId: String) = applyInterestRemoved(eventId)
}
