package app.search3

import app.either.Either
import app.failure.Failure
import app.feed3.SearchTarget
import app.imaging.ApiContract

/** Stores a search target (a text query or an opened result) as a recent search. */
interface SaveRecentSearchV2 : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Unit>

    data class Params(val recentSearch: SearchTarget)
}
