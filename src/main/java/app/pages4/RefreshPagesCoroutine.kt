package app.pages4

/**
 * Coroutine that refreshes pages.
 * 
 * Delegates to [PagesViewModel.refreshPages] for actual refresh logic.
 */
class RefreshPagesCoroutine(
    private val viewModel: PagesViewModel
) {
    /**
     * Same call as RefreshPagesTask, but the return type is inferred.
     */
    suspend operator fun invoke() = viewModel.refreshPages()
}
