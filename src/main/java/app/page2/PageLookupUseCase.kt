/*
 * Passes params.pageId to NoticeApi.fetchCategories and returns its result unchanged. invoke and
 * findPage both reach this single repository call.
 */
package app.page2

import app.page.query.PageLookupRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageLookupUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PageLookupRequest {

    override suspend operator fun invoke(params: PageLookupRequest.PageLookupParams) =
            findPage(params)

    suspend fun findPage(params: PageLookupRequest.PageLookupParams) =
            pageRepository.fetchCategories(pageId = params.pageId)
}
