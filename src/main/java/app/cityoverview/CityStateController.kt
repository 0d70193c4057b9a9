package app.cityoverview

import app.feed.PageSelectionState
import app.jobs.ViewStateController
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The My City screen's view model as the screen sees it: the state it shows, and the effects it
 * hands on to the screen.
 */
interface CityStateController<S> : ViewStateController<S> {

    val uiState: StateFlow<S>

    val actions: SharedFlow<PageSelectionState>

    /** Reduces the state for the effect where it changes it, then sends the effect on actions. */
    suspend fun dispatchEffect(effect: PageSelectionState)
}
