package app.jobs

/**
 * Holds one current UiState. transition pairs a target state with an operation.
 */
interface ViewStateController<S> {

    var state: S

    /** Hands the current state on to the screen. */
    fun reset() = publishState()

    /** Hands the current state on to the screen; controllers override this or [reset]. */
    fun publishState() {}

    /** Hands the controller the state that operation makes of the given one, then shows it. */
    fun transition(action: S, operation: (S) -> S) {
        state = operation(action)
        reset()
    }

    fun updateState(action: S, operation: (S) -> S) = transition(action, operation)

    fun reduce(action: S, operation: (S) -> S) = updateState(action, operation)
}
