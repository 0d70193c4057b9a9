/*
 * Past-events list actions: reload, load more, or set one event's interest.
 */
package app.events

sealed interface PastEventAction {
    data object Reload : PastEventAction
    data object LoadMore : PastEventAction
    data class ToggleInterested(
        val eventId: String,
        val interested: Boolean
    ) : PastEventAction
}
