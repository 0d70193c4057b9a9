package app.pages.validation

/**
 * An adapter that hands its category rows the EventsListenerHolder their taps go to. The rows ask
 * for it under several names; an adapter overrides one of them.
 */
interface ListenerOwner {

    val listener: EventsListenerHolder?
        get() = null

    val listenerHolder: EventsListenerHolder?
        get() = listener

    val categoryListener: EventsListenerHolder?
        get() = listenerHolder

    fun getEventsListener(): EventsListenerHolder? = categoryListener
}
