package app.network.error

import app.category.PageV2
import app.either.Either
import app.errorfilter.LoadType
import app.errorfilter.PagedResult
import app.errorfilter.Pager
import app.failure.Failure
import app.feed.LoadEvent
import app.page.query.GetPagesUseCase
import app.pagination.PageResult

/**
 * Loads a list page by page through [useCase]: a [LoadEvent.Refresh] starts again from [params],
 * any other event loads the next page. Items of another type than the list's are left out.
 */
class PagedLoader<T>(
    useCase: PagedRequest,
    params: PagedRequest.PagedParams,
    private val cast: (Any) -> T?
) {
    private val pager = Pager(useCase, params)

    suspend fun load(event: LoadEvent): Either<Failure, PageResult<T>> {
        val type = if (event == LoadEvent.Refresh) LoadType.Refresh else LoadType.Append
        return when (val result = pager.load(type)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                when (val page = result.value) {
                    is PagedResult.Loading -> PageResult.Empty()
                    is PagedResult.Exhausted -> PageResult.End()
                    is PagedResult.Loaded -> PageResult.Loaded(page.items.mapNotNull(cast))
                }
            )
        }
    }
}

/** The pages of [useCase] that [params] ask for, loaded page by page. */
fun PagedRequest(useCase: GetPagesUseCase, params: PagedRequest.PagedParams): PagedLoader<PageV2> =
    PagedLoader(useCase, params) { it as? PageV2 }
