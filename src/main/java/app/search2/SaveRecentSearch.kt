package app.search2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.feed3.SaveRecentSearch as RecentSearch

/** Stores a query (with its type and id) as a recent search. */
interface SaveRecentSearch : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Unit>

    data class Params(val search: RecentSearch)
}
