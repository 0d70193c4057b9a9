/*
 * A SearchAll use case that never searches: execute opens a coroutine scope and resolves to a Left
 * holding an invalid-response failure, so every caller sees a failed search.
 */
package app.search

import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import app.search2.SearchAll

class EmptyResultUseCase(override val dispatcher: CoroutineDispatcher) : SearchAll {

    // Always reports an invalid response; the parameters are ignored
    override suspend fun execute(params: SearchAll.Params): Either<Failure, Nothing> =
        coroutineScope {
            val results = ArrayList<Any>()
            Either.Left(Failure.InvalidResponse())
        }
}
