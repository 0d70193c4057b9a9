package app.jobs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a screen's current state S and hands one-off events E to it: applyAction moves the state
 * for an event and then sends the event; the screen collects getState() and getEvents().
 */
interface StateEventController<S, E> {

    var currentState: S

    /** Hands the current state on to the screen. */
    fun reset()

    fun getStateFlow(): StateFlow<S>

    fun getState(): Flow<S> = getStateFlow()

    fun getEvents(): Flow<E>

    suspend fun applyAction(event: E)

    /** Makes the state that operation gives of the given one current, then shows it. */
    fun transition(state: S, operation: (S) -> S) {
        currentState = operation(state)
        reset()
    }
}
