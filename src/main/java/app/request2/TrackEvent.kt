/*
 * Declares the call that records a track action on an event, either with or without a user id.
 * Only WithUserId is an EventsQuery that adds query parameters, and invoke simply forwards to
 * execute.
 */
package app.request2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

interface TrackEvent : ApiContract {
    sealed class TrackAction {
        data class WithUserId(
            val eventId: String,
            val userId: String
        ) : EventsQuery, TrackAction() {
            /**
             * Only userId goes into the query map, so eventId has to reach the request some other
             * way.
             */
            override fun toQueryParams(): QueryParameterMap {
                val params = QueryParameterMap()
                params["userId"] = userId
                return params
            }
        }

        data class WithoutUserId(val eventId: String) : TrackAction()
    }

    suspend fun execute(result: TrackAction): Either<Failure, Unit>

    suspend operator fun invoke(result: TrackAction): Either<Failure, Unit> = execute(result)
}
