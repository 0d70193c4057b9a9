package event

/** The owner whose events a list shows (a page, a city, ...): the same value as [EventScope]. */
typealias EventsOwner = EventScope
