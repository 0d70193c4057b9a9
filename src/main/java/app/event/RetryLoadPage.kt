/*
 * Loads the page again by calling the album use case with the same page-id params, returning its
 * result.
 */
package app.event

import app.page.query.PagesWithIncludeParams
import kotlinx.coroutines.CoroutineScope

internal class RetryLoadPage(
    private val postEditViewModel: PostEditViewModel,
    private val pageId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        postEditViewModel.albumUseCase(PagesWithIncludeParams(pageId))
}
