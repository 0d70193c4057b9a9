/*
 * Declares a phone-number authentication call; its parameters become a query map with one entry
 * under the key phone-number, and the call yields either a Failure or Unit.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap

/**
 * Authenticating with phone number.
 */
interface PhoneAuth: ApiContract {

    suspend operator fun invoke(params: PhoneParams): Either<Failure, Unit>

    /**
     * A phone parameter.
     * @param phoneNumber the phone.
     */
    data class PhoneParams(val phoneNumber: String): EventsQuery {

        override fun toQueryParams() = QueryParameterMap().apply { put("phone-number", phoneNumber) }

        override fun toString() = "Params(phoneNumber=${phoneNumber})"
    }
}
