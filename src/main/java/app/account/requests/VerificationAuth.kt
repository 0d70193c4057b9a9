/*
 * Declares a verification-code authentication call whose parameters are flattened into a query
 * map, and whose result is either a Failure or a java.lang.Void value.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.pagination.EventsQuery
import app.pagination.QueryParameterMap
import app.user.model2.VerifyTokens

/**
 * Authenticating with verification code.
 */
interface VerificationAuth: ApiContract {

    suspend operator fun invoke(params: VerificationParams): Either<Failure, Void>

    /**
     * A verification code parameter.
     * @param tokens the tokens.
     */
    data class VerificationParams(val tokens: VerifyTokens): EventsQuery {

        // Both entries come from the one tokens object, so the query always holds verificationId
        // and verificationCode together.
        override fun toQueryParams() = QueryParameterMap().apply {
            put("verificationId", tokens.verificationId)
            put("verificationCode", tokens.verificationCode)
        }

        override fun toString() = "Params(tokens=${tokens})"
    }
}
