/*
 * Wraps the pagination parameter in a NoticeApi.PaginatedRequest and returns the result of
 * fetchPaginated. invoke delegates to fetchPage. No other fields of the params are read, so the
 * request carries only pagination.
 */
package app.page2

import app.page.query.PagesPagination
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageFetchUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val pageRepository: NoticeApi
) : PagesPagination {

    override suspend operator fun invoke(params: PagesPagination.PagesPaginationParams) =
            fetchPage(params)

    suspend fun fetchPage(params: PagesPagination.PagesPaginationParams) =
            pageRepository.fetchPaginated(
                    NoticeApi.PaginatedRequest(
                            params.paginationParameter
                    )
            )
}
