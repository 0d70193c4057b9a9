package app.imaging

import app.jobs.UiState

/**
 * A view model that holds an event list's state itself (getUiState / setState) and publishes it
 * on resetState; cache keeps what the screen stores beside the state.
 */
interface EventSetHost {

    fun getUiState(): UiState

    fun getCache(): Map<String, Any>

    fun setState(newState: UiState)

    fun resetState()

    fun dispatchState(state: UiState, block: UiState.() -> UiState)

    /** Makes the state that block gives of the given one current, then publishes it. */
    fun applyBlock(state: UiState, block: UiState.() -> UiState) {
        setState(state.block())
        resetState()
    }
}
