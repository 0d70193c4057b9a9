package app.jobs

import app.either.Either
import app.extensions.awaitRequired
import app.failure.Failure
import kotlinx.coroutines.Deferred

/** The value of a required job; a failure is thrown as the required action's failure. */
suspend fun <T> Deferred<Either<Failure, T>>.awaitRequiredWithFailTransform(): T = awaitRequired()
