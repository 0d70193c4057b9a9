/*
 * One abstract suspend invoke takes a user id and returns the User or a Failure.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.User

/**
 * Loads a user by id.
 */
interface GetUserByIdUseCase : ApiContract {

    data class Params(val userId: String)

    suspend operator fun invoke(params: Params): Either<Failure, User>
}
