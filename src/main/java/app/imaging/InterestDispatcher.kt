/*
 * Holds a process-wide set of InterestListener subscribers and passes interest applied and removed
 * events on to them. Each notify call first writes the event into every listener's
 * interestChanges() under its event id, replacing any earlier event for that id. It then calls
 * that listener's matching callback, so the callback already sees the new entry.
 */
package app.imaging

import timber.log.Timber

object InterestDispatcher {

    /** The dispatcher itself, for callers that reach it through instance. */
    val instance: InterestDispatcher get() = this

    /**
     * A set, so subscribing the same listener twice keeps one entry and the second subscribe
     * returns false.
     */
    private val viewModels = mutableSetOf<InterestListener>()

    fun notifyInterestApplied(eventId: String) {
        Timber.d("interestApplied: $eventId")
        viewModels.forEach {
            it.interestChanges()[eventId] = InterestEvent.InterestApplied(eventId)
            Timber.d("interestApplied: ${it.interestChanges()}")
            it.onInterestApplied(eventId)
        }
    }

    fun notifyInterestRemoved(eventId: String) {
        Timber.d("interestRemoved: $eventId")
        viewModels.forEach {
            it.interestChanges()[eventId] = InterestEvent.InterestRemoved(eventId)
            Timber.d("interestRemoved: ${it.interestChanges()}")
            it.onInterestRemoved(eventId)
        }
    }

    fun subscribe(listener: InterestListener): Boolean {
        viewModels.add(listener).also {
            Timber.d("subscribed: $viewModels")
            return it
        }
    }

    fun unsubscribe(listener: InterestListener): Boolean {
        viewModels.remove(listener).also {
            Timber.d("unsubscribed: $viewModels")
            return it
        }
    }

}
