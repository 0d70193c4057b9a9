package eventlist

/** The adapter of a list with event rows, which marks the events the user is interested in. */
interface EventListAdapter {

    fun updateInterestedStates(interestedEventIds: Set<String>)
}
