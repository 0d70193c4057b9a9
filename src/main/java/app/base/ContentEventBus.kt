package app.base

/**
 * Process-wide registry of ContentBaseListeners. A listener stays registered until unregister.
 */
object ContentEventBus {

    private val listeners = LinkedHashSet<ContentBaseListener>()

    /** True only if the listener was not registered yet. */
    fun register(listener: ContentBaseListener) = listeners.add(listener)

    /** True only if the listener was registered. */
    fun unregister(listener: ContentBaseListener) = listeners.remove(listener)
}
