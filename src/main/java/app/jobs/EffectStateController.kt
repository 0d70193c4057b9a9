package app.jobs

import app.failure.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

/**
 * Holds a screen's state S, published on uiState, and hands one-off effects E to it: emitEffect
 * moves the state for an effect and then sends it on effects.
 */
interface EffectStateController<S, E> {

    var state: S

    val uiState: StateFlow<S>

    /** The effects; a controller names them effects or events, and overrides the one it keeps. */
    val effects: Flow<E> get() = events

    val events: Flow<E> get() = effects

    suspend fun emitEffect(effect: E): Unit = handleEvent(effect)

    suspend fun handleEvent(event: E): Unit = emitEffect(event)

    /** Hands the current state on to the screen. */
    fun publishState()

    /** A controller whose failures reach its view model's onFailure keeps this empty. */
    fun handleFailure(failure: Failure) {}

    /** Logs what a launched job throws, so the screen keeps running. */
    val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    /** Makes the state that reducer gives of the given one current, then publishes it. */
    fun setState(current: S, reducer: (S) -> S) {
        state = reducer(current)
        publishState()
    }

    fun reduceState(current: S, reducer: (S) -> S) = setState(current, reducer)
}
