package app.search2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** A search across all categories; its implementation answers with a failure. */
interface SearchAll : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Nothing>

    object Params
}
