package app.area

/** The user's area connections, each with its area. */
data class CalendarsResult(
    val garbageAreaConnections: List<GarbageAreaConnectionWithArea>,
)
