package app.feed

/** An event of an event list with the user's interest in it, as the event cards name it. */
typealias EventListItem = VHUEventListEvent

/** The loaded events of a page as list rows, each marked interested when its id is in interestedEventIds. */
fun toEventListItems(events: List<Any?>, interestedEventIds: Set<String>): List<VHUEventListEvent> =
    events.filterIsInstance<event.EventV2>().toEventListItems(interestedEventIds)
