package app.pages4

import app.errorfilter.LoadType

/**
 * Loads pages through the pages pager.
 */
class CollectPagesFlow(
    private val viewModel: PagesViewModel
) {
    /**
     * Execute pages collection.
     */
    suspend operator fun invoke() = viewModel.pagesPager.loadPages(LoadType.PageFlowOptionsDefault)
}
