/*
 * Params carries nothing, so each call asks the loader for the one interests query and returns its
 * result on the injected dispatcher.
 */
package usecase

import app.either.Either
import app.failure.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import loading.Loader
import user.interest.UserInterest

/** Loads the interests a user can pick through the interests repository. */
class InterestsQueryImpl(
    override val dispatcher: CoroutineDispatcher,
    private val loader: Loader,
) : InterestsQuery {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: InterestsQuery.Params): Either<Failure, List<UserInterest>> =
        withContext(dispatcher) {
            // The cast is unchecked, so the list's elements are not checked here.
            loader.load(interests.InterestsQuery.Query) as Either<Failure, List<UserInterest>>
        }
}
