package app.pages4

import app.errorfilter.LoadType

/**
 * Loads the page categories.
 */
class ObserveCategoriesCoroutine(
    private val viewModel: PagesViewModel
) {
    /**
     * Load categories.
     */
    suspend operator fun invoke() = viewModel.loadCategories(LoadType.Categories)
}
