/*
 * Declares the call that records a view of an event, either with or without a user id. Only
 * ViewWithUserId is an EventsQuery that adds query parameters, and invoke forwards to execute.
 */
package app.request2

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

interface ViewEvent : ApiContract {
    sealed class ViewAction {
        data class ViewWithUserId(
            val eventId: String,
            val userId: String
        ) : EventsQuery, ViewAction() {
            /**
             * Only userId goes into the query map, so eventId is not part of it.
             */
            override fun toQueryParams(): QueryParameterMap {
                val params = QueryParameterMap()
                params["userId"] = userId
                return params
            }
        }

        data class ViewWithoutUserId(val eventId: String) : ViewAction()
    }

    suspend fun execute(result: ViewAction): Either<Failure, Unit>

    suspend operator fun invoke(result: ViewAction): Either<Failure, Unit> = execute(result)
}
