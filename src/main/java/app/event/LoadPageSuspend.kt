/*
 * Calls the view model's album use case with include params for the page id and returns its
 * result.
 */
package app.event

import app.page.query.PagesWithIncludeParams
import kotlinx.coroutines.CoroutineScope

internal class LoadPageSuspend(
    private val postEditViewModel: PostEditViewModel,
    private val pageId: String
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        postEditViewModel.albumUseCase(PagesWithIncludeParams(pageId))
}
