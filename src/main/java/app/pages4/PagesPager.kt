package app.pages4

import app.category.PageV2
import app.either.Either
import app.errorfilter.LoadType
import app.errorfilter.PagedResult
import app.errorfilter.Pager
import app.failure.Failure
import app.feed3.FeedItem
import app.page.query.GetPagesUseCase
import paging.PagingResult

/** A [Pager] of pages: each load gives the pages of the request it was made with. */
class PagesPager(useCase: GetPagesUseCase, params: GetPagesUseCase.GetPagesParams) {

    private val pager = Pager(useCase, params)

    suspend fun load(loadType: LoadType): Either<Failure, PagingResult<PageV2>> =
        when (val result = pager.load(loadType)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> Either.Right(
                when (val page = result.value) {
                    is PagedResult.Loading -> PagingResult.Loading()
                    is PagedResult.Exhausted -> PagingResult.EndReached()
                    is PagedResult.Loaded -> PagingResult.Success(page.newItems.filterIsInstance<PageV2>())
                }
            )
        }
}

/** The page's id, under the name the connections screen reads. */
val PageV2.pageId: String get() = id

val FeedItem.Page.pageId: String get() = id
