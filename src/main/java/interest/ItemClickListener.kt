package interest

/**
 * Told when the user taps an event's interest control: the event, and 1 when they were interested
 * in it before the tap, 0 when not.
 */
interface ItemClickListener {
    fun onContentClicked(eventId: String, interested: Int)
}
