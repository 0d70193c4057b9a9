package calendar

/** An event of the city's calendar that a feed lists. */
data class CalendarEvent(val eventId: String, val title: String)
