package app.pagination

import app.either.Either
import app.errorfilter.ErrorItems
import app.errorfilter.LoadType
import app.errorfilter.Pager
import app.failure.Failure

/**
 * One load of a feed's pager: the same page is still loading (InProgress), no more pages exist
 * (Exhausted), or a page was loaded with its new items (Page).
 */
sealed class FeedPageResult {

    class InProgress : FeedPageResult()

    class Exhausted : FeedPageResult()

    class Page(val loadedItems: List<Any>) : FeedPageResult()

    companion object {
        fun of(page: ErrorItems): FeedPageResult = when (page) {
            is ErrorItems.Empty -> InProgress()
            is ErrorItems.Unspecified -> Exhausted()
            is ErrorItems.Items -> Page(page.items)
        }
    }
}

/** Loads one page for loadType, as the city feed reads it. */
suspend fun Pager.loadResult(loadType: LoadType): Either<Failure, FeedPageResult> = when (val result = loadPage(loadType)) {
    is Either.Left -> Either.Left(result.value)
    is Either.Right -> Either.Right(FeedPageResult.of(result.value))
}
