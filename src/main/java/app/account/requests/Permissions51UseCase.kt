package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserPermissions2

/** Gives the signed-in user's permissions from the second permissions source. */
interface Permissions51UseCase : ApiContract {

    sealed interface Request {
        object Value : Request
    }

    suspend fun call(request: Request): Either<Failure, UserPermissions2>
}
