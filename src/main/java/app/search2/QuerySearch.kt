/*
 * Contract for a suspending search that returns an Overview or a Failure for a query, optionally
 * scoped to a media source.
 */
package app.search2

import app.config.MediaSource
import app.either.Either
import app.failure.Failure
import app.feed3.Overview
import app.imaging.ApiContract

interface QuerySearch : ApiContract {

    suspend fun execute(params: Params): Either<Failure, Overview>

    data class Params(val query: String, val scope: MediaSource?)

}
