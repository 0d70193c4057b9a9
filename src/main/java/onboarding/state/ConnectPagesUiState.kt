package onboarding.state

import app.jobs.UiState

/**
 * connectedPages and searchResults default to null, so "not set" differs from empty.
 */
data class ConnectPagesUiState(
    val loading: Boolean = false,
    val searching: Boolean = false,
    val query: String? = null,
    val allPages: List<Page> = emptyList(),
    val connectedPages: Set<Page>? = null,
    val searchResults: List<Page>? = null,
) : UiState
