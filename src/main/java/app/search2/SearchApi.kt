/*
 * Contract for a suspending search that returns a list of results or a Failure, limited to the
 * requested categories and optionally scoped.
 */
package app.search2

import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.feed3.SearchCategory
import app.feed3.SearchResult
import app.imaging.ApiContract

interface SearchApi : ApiContract {

    suspend fun execute(params: Params): Either<Failure, List<SearchResult>>

    data class Params(val query: String, val returnTypes: Set<SearchCategory>, val scope: MediaSource? = null)

}
