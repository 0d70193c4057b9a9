package app.pages4

/**
 * Coroutine that searches pages by query.
 * 
 * Delegates to [PagesViewModel.searchPages] for actual search logic.
 */
class SearchPagesCoroutine(
    private val viewModel: PagesViewModel,
    private val query: String
) {
    /**
     * Runs the search with the query fixed when this was constructed.
     */
    suspend operator fun invoke() = viewModel.searchPages(query)
}
