package app.jobs

import app.failure.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds a screen's state S, published on uiState, and hands one-off effects E to it: emitEffect
 * moves the state for an effect and then sends it on effects.
 */
interface EffectStateController<S, E> {

    var state: S

    val uiState: StateFlow<S>

    val effects: Flow<E>

    suspend fun emitEffect(effect: E)

    /** Hands the current state on to the screen. */
    fun publishState()

    fun handleFailure(failure: Failure)

    /** Makes the state that reducer gives of the given one current, then publishes it. */
    fun setState(current: S, reducer: (S) -> S) {
        state = reducer(current)
        publishState()
    }
}
