package app.connections

import app.either.Either
import app.extensions.awaitOptional
import app.extensions.awaitRequired
import app.failure.Failure
import kotlinx.coroutines.Deferred

/** Awaits a list that may fail; a failure gives an empty list. */
internal suspend fun <T> Deferred<Either<Failure, List<T>>>.optionalAwait(): List<T> = awaitOptional().orEmpty()

/** Awaits a value that must be there; a failure throws. */
internal suspend fun <T> Deferred<Either<Failure, T>>.requiredAwait(): T = awaitRequired()
