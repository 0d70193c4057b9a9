package app.search3

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Deletes the user's recent searches. */
interface ClearRecentSearches : ApiContract {

    suspend fun execute(params: ApiContract.UnitValue): Either<Failure, Unit>
}
