package app.events

import app.either.Either
import app.either.getListOrEmpty
import app.errorfilter.ErrorItems
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/** The items of a loaded page. */
fun ErrorItems.itemList(): List<Any> = itemList

/** The result, or null when the request failed with an exception. */
suspend fun <T> Deferred<T>.awaitOrNull(): T? = try {
    await()
} catch (e: Exception) {
    currentCoroutineContext().ensureActive()
    null
}

/** The listed result, or an empty list when the request failed. */
suspend fun <A, B> Deferred<Either<A, List<B>>>.awaitListOrNull(): List<B> = awaitOrNull()?.getListOrEmpty() ?: emptyList()
