/*
 * Declares an email-based authentication call whose parameters turn into a query map with a single
 * email entry, and whose result is either a Failure or Unit.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

/**
 * Authenticating with email.
 */
interface EmailAuth: ApiContract {

    suspend operator fun invoke(params: EmailParams): Either<Failure, Unit>

    /**
     * An email parameter.
     * @param email the email.
     */
    data class EmailParams(val email: String): EventsQuery {

        override fun toQueryParams() = QueryParameterMap().apply { put("email", email) }

        override fun toString() = "Params(email=${email})"
    }
}
