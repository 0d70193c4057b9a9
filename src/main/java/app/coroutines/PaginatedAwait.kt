package app.coroutines

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.pagination.FeedPageResult
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import timber.log.Timber

/**
 * The items of type T of a page that the current action can do without: a failure, a page still
 * loading, no more pages, or a throw give an empty list.
 */
suspend inline fun <reified T> Deferred<Either<Failure, FeedPageResult>>.awaitOptionalPaginated(): List<T> =
    try {
        (await().getOrNull() as? FeedPageResult.Page)?.loadedItems?.filterIsInstance<T>() ?: emptyList()
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        Timber.d("Failed to await optional paginated value ${T::class.simpleName}")
        emptyList()
    }
