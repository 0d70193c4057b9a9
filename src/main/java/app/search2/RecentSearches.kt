/*
 * Callers pass ApiContract.UnitValue because loading needs no input, and get a Failure or the
 * list.
 */
package app.search2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import search.model.RecentSearchListDTO

/** Loads the user's recent searches. */
interface RecentSearches : ApiContract {

    suspend fun execute(params: ApiContract.UnitValue): Either<Failure, RecentSearchListDTO>
}
