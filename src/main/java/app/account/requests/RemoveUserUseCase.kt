/*
 * invoke forwards to execute, which returns a list of id strings or a Failure; called with no
 * argument, it passes Params.Remove.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Gives the ids of the pages the signed-in user is connected with. */
interface RemoveUserUseCase : ApiContract {

    sealed interface Params {
        object Remove : Params

        companion object {
            /**
             * Fetch, Default and RemoveUserById all return Remove, the only Params case.
             */
            val Fetch: Params get() = Remove
            val Default: Params get() = Remove
            val RemoveUserById: Params get() = Remove
        }
    }

    object RemoveUserParams {
        val RemoveUserById: Params get() = Params.Remove
    }

    suspend fun execute(params: Params): Either<Failure, List<String>>

    suspend operator fun invoke(params: Params = Params.Remove): Either<Failure, List<String>> = execute(params)
}
