package announcements

/** An announcement of an event that a city feed shows above its posts. */
data class EventAnnouncement(val eventId: String, val title: String)
