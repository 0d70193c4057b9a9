package app.listener

import messages.Listener
import messages.Request

/**
 * A [Listener] that forwards every event to another [Listener], which is set with [from].
 */
open class DelegatingListener : Listener {

    private var listener: Listener? = null

    open fun from(newListener: Listener?) {
        listener = newListener
    }

    override fun onReceive(o: Request) {
        // Any event sent while no listener is set, including after from(null), throws.
        listener?.onReceive(o) ?: throw NullPointerException("Listener is not set.")
    }
}
