package app.jobs

/** Marks a screen's state that a view model emits and a ViewStateController holds. */
interface UiState
