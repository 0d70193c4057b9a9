package eventlist

import app.feed.VHUEventListEvent
import app.feed.toEventListItems
import event.EventV2

/** The loaded events as list rows, each marked interested when its id is in interestedEventIds. */
fun withInterest(events: List<Any?>, interestedEventIds: Set<String>): List<VHUEventListEvent> =
    events.filterIsInstance<EventV2>().toEventListItems(interestedEventIds)
