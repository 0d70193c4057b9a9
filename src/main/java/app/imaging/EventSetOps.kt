/*
 * Adds or removes an event id in the Events value held by a PageResource. It passes update a
 * function that returns a copy of Events with that id added to or removed from its events.
 */
package app.imaging

fun addEvent(eventsResource: PageResource, eventId: String) {
    val current = eventsResource.value as Events
    eventsResource.update(eventsResource.value) { withEventAdded(current, eventId, it as Events) }
}

fun removeEvent(eventsResource: PageResource, eventId: String) {
    val current = eventsResource.value as Events
    eventsResource.update(eventsResource.value) { withEventRemoved(current, eventId, it as Events) }
}

/**
 * Returns a copy of the first argument whose events include the id; what a repeated id does
 * depends on the type of events.
 */
fun withEventAdded(events: Events, id: String, updated: Events) = events.withEvents(
    events.events + id
)

fun withEventRemoved(events: Events, id: String, updated: Events) = events.withEvents(
    events.events - id
)
