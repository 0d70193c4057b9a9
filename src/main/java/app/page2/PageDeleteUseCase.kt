/*
 * Forwards the page id and folder id from PageDetailParams to NoticeApi.fetchCityNotices and
 * returns its result unchanged. invoke only delegates to deletePage, so callers can use either
 * entry point.
 */
package app.page2

import app.page.query.PageDetailRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageDeleteUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PageDetailRequest {

    override suspend operator fun invoke(params: PageDetailRequest.PageDetailParams) =
            deletePage(params)

    suspend fun deletePage(params: PageDetailRequest.PageDetailParams) =
            pageRepository.fetchCityNotices(
                    pageId = params.pageId, folderId = params.folderId
            )
}
