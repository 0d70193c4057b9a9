package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.CombinedUserPermissions

/**
 * Gives the signed-in user's permissions, both sources merged. There is one request; Params and
 * Request.Current are the names the screens pass for it.
 */
interface UserPermissionsUseCase : UseCase<UserPermissionsUseCase.Request, Either<Failure, CombinedUserPermissions>> {

    sealed interface Request {
        object Value : Request

        companion object {
            val Current: Request get() = Value
        }
    }

    object Params {
        val Default: Request get() = Request.Value
        val Current: Request get() = Request.Value
        val Fetch: Request get() = Request.Value
    }

    suspend fun execute(params: Params): Either<Failure, CombinedUserPermissions> = execute(Request.Value)

    suspend operator fun invoke(): Either<Failure, CombinedUserPermissions> = execute(Request.Value)
}
