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
    val connectedPageIds: Set<String>? = connectedPages?.mapTo(mutableSetOf()) { it.id },
) : UiState {
    /** [allPages] under the name the view model reads. */
    val pages: List<Page>
        get() = allPages

    /** The pages the user chose to connect with, listed or not. */
    val selectedPages: Set<String>?
        get() = connectedPageIds

    /**
     * A state showing [pages]; [connectedPages] becomes the listed ones among [connectedPageIds].
     */
    fun copy(
        pages: List<Page>,
        connectedPageIds: Set<String>? = this.connectedPageIds,
        loading: Boolean = this.loading,
        searching: Boolean = this.searching,
    ): ConnectPagesUiState = copy(
        loading = loading,
        searching = searching,
        allPages = pages,
        connectedPages = connectedPageIds?.let { ids -> pages.filterTo(mutableSetOf()) { it.id in ids } },
        connectedPageIds = connectedPageIds,
    )
}
