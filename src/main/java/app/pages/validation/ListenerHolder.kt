package app.pages.validation

/** An adapter that hands its rows the EventsListener their clicks go to. */
interface ListenerHolder {

    val listener: EventsListener?
        get() = null

    fun getEventsListener(): EventsListener? = listener
}
