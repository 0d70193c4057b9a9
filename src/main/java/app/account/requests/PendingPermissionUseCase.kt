/*
 * invoke forwards to execute; Request has one case, so Current and invoke's default both pass
 * Request.Value.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.UserPermissions

/** Gives the signed-in user's pending permissions, the invitations not yet answered. */
interface PendingPermissionUseCase : ApiContract {

    sealed interface Request {
        object Value : Request

        companion object {
            /**
             * Another name for Value; each read returns the same object.
             */
            val Current: Request get() = Value
        }
    }

    suspend fun execute(request: Request): Either<Failure, UserPermissions>

    suspend operator fun invoke(request: Request = Request.Value): Either<Failure, UserPermissions> = execute(request)
}
