package event

/** Whether an event runs now or is over, read from its schedule. */
object EventStatusDefaults {

    fun isOngoing(event: EventStatus): Boolean = event.date.currentlyRunning()

    fun isEnded(event: EventStatus): Boolean = event.date.hasEnded()
}
