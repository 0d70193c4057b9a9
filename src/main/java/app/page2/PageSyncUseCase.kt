/*
 * Fetches a folder for a page, then the page's articles, and calls reparent on the folder for each
 * article before returning the folder result. Both repository calls always run in this order, even
 * when the first one fails.
 */
package app.page2

import app.contacts.ContactFolder
import app.either.Either
import app.failure.Failure
import app.page.query.PageSyncRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageSyncUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PageSyncRequest {

    override suspend operator fun invoke(params: PageSyncRequest.PageSyncParams) =
            syncPage(params)

    suspend fun syncPage(
            params: PageSyncRequest.PageSyncParams
    ): Either<Failure, ContactFolder> {
        val selectionResult = pageRepository.fetchNotice(
                pageId = params.pageId
        )
        val filterResult =
                pageRepository.fetchArticles(pageId = params.pageId)

        // Only when both calls succeed are the fetched items attached to the selected folder
        if (selectionResult is Either.Right && filterResult is Either.Right) {
            filterResult.value.forEach { subPanel ->
                selectionResult.value.reparent(subPanel)
            }
        }
        // The folder result is returned as is. If the article fetch fails, the folder still comes
        // back, only without reparented items. If the folder fetch fails, its Left is returned.
        return selectionResult
    }
}
