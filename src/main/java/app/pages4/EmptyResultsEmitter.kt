package app.pages4

import app.feed.PagesState

/**
 * Emits empty search results.
 */
class EmptyResultsEmitter(
    private val viewModel: PagesViewModel
) {
    /**
     * Execute empty results emission.
     */
    suspend operator fun invoke() {
        // Emits an empty, non-null list, so the results are cleared rather than left unset.
        viewModel.processAction(PagesState.SearchResultsLoaded(emptyList()))
    }
}
