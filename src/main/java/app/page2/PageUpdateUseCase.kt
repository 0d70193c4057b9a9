/*
 * Passes the page id and folder id from PageFolderParams to NoticeApi.fetchArticleDetails and
 * returns its result unchanged. invoke is an operator alias that delegates to updatePage.
 */
package app.page2

import app.page.query.PageFolderRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageUpdateUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PageFolderRequest {

    override suspend operator fun invoke(params: PageFolderRequest.PageFolderParams) =
            updatePage(params)

    suspend fun updatePage(params: PageFolderRequest.PageFolderParams) =
            pageRepository.fetchArticleDetails(
                    pageId = params.pageId, folderId = params.folderId
            )
}
