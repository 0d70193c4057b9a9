package app.page2

import app.page.query.PageClearRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageClearUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PageClearRequest {

    override suspend operator fun invoke(params: PageClearRequest.PageClearParams) =
            clearPages(params)

    /**
     * Only the page id is used, and the repository result is returned unchanged.
     */
    suspend fun clearPages(params: PageClearRequest.PageClearParams) =
            pageRepository.fetchCity(pageId = params.pageId)
}
