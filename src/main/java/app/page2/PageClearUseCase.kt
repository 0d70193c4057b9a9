package app.page2

import app.page.query.PageClearRequest
import ei.J_2
import notices.api.NoticeApi

class PageClearUseCase(
        override val dispatcher: J_2,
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
