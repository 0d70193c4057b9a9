package app.extensions

import app.either.Either
import app.either.getOrNull
import app.either.getOrThrow
import app.failure.Failure
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import timber.log.Timber

/**
 * The value of a result that the current action needs; a failure ends the action with a
 * RequiredActionFailedException holding it.
 */
suspend fun <T> Deferred<Either<Failure, T>>.awaitRequired(typeName: String = ""): T =
    await().getOrThrow { failure ->
        Timber.d("Required deferred value $typeName yielded a failure: $failure")
        RequiredFailureMapper(failure)
    }

suspend fun <T> Deferred<Either<Failure, T>>.awaitOrFail(): T = awaitRequired()

/** The value of a result that the current action can do without; a failure or a throw gives null. */
suspend fun <T> Deferred<Either<Failure, T>>.awaitOptional(typeName: String = ""): T? =
    try {
        await().also { if (it is Either.Left) Timber.d("Optional deferred value $typeName yielded a failure: ${it.a}") }.getOrNull()
    } catch (e: Exception) {
        currentCoroutineContext().ensureActive()
        Timber.d("Failed to await optional deferred value $typeName")
        null
    }

suspend fun <T> awaitOptional(deferred: Deferred<Either<Failure, T>>): T? = deferred.awaitOptional()

suspend fun <T> awaitRequired(deferred: Deferred<Either<Failure, T>>): T = deferred.awaitRequired()

/** [awaitRequired] under the name the page connections load uses. */
suspend fun <T> Deferred<Either<Failure, T>>.awaitRequiredActions(): T = awaitRequired()
