/*
 * Resolves a sort order through CouponHolder, then uses it to request filtered notices from
 * NoticeApi. The two calls run in sequence, and the repository call depends on the first one
 * succeeding.
 */
package app.page2

import app.either.Either
import app.page.query.GetPagesUseCase
import coupon.holder.CouponHolder
import kotlinx.coroutines.CoroutineDispatcher
import notices.api.NoticeApi

class PageEntityUseCase(
        override val dispatcher: CoroutineDispatcher,
        private val entityScopeUseCase: CouponHolder,
        private val pageRepository: NoticeApi
) : GetPagesUseCase {

    override suspend operator fun invoke(
            params: GetPagesUseCase.GetPagesParams
    ) = resolveEntityPage(params)

    suspend fun resolveEntityPage(params: GetPagesUseCase.GetPagesParams) =
        entityScopeUseCase.execute(CouponHolder.Wrapper(placeholder = params.sorting)).run {
            // A Left from CouponHolder is rewrapped in a new Left and returned, and the repository
            // is never called.
            when (this) {
                is Either.Left ->
                        Either.Left(value)
                is Either.Right -> {
                    // The resolved Right value is used as sorting instead of params.sorting.
                    // Pagination, filter and includeArchived pass through as given.
                    pageRepository.fetchFilteredNotices(
                            NoticeApi.FilteredRequest(
                                    paginationParameters = params.paginationParameter,
                                    filter = params.filter,
                                    sorting = value,
                                    includeArchived = params.includeArchived
                            )
                    )
                }
            }
        }
}
