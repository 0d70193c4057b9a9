package app.util

import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import kotlinx.coroutines.Deferred

/** The loaded list, or an empty one when the optional load failed. */
suspend fun <T> Deferred<Either<Failure, List<T>>>.awaitOptionalList(): List<T> = await().getOrNull() ?: emptyList()

/** The loaded set, or an empty one when the optional load failed. */
suspend fun <T> Deferred<Either<Failure, Set<T>>>.awaitOptionalSet(): Set<T> = await().getOrNull() ?: emptySet()
