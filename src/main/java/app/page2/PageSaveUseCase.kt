/*
 * Hands the whole PagesWithIncludeParams object to NoticeApi.fetchByServiceRequest as the query,
 * without unpacking it, and returns that result. invoke only delegates to savePage.
 */
package app.page2

import app.page.query.PagesWithIncludeRequest
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageSaveUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PagesWithIncludeRequest {

    override suspend operator fun invoke(params: PagesWithIncludeRequest.PagesWithIncludeParams) =
            savePage(params)

    suspend fun savePage(params: PagesWithIncludeRequest.PagesWithIncludeParams) =
            pageRepository.fetchByServiceRequest(query = params)
}
