package app.connections

import app.jobs.UiState

/**
 * Actual [UiState] for screen, reacting on changing of name.
 */
data class ChangeNameUiState(val firstName: String?, val lastName: String?) : UiState
