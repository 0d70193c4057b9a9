/*
 * Starts two permission lookups concurrently and merges their results into one
 * CombinedUserPermissions. Each Deferred is awaited through awaitOrNull, which turns a Left or a
 * thrown exception into null for that half only. A failure on one side therefore does not discard
 * the other side's value. supervisorScope keeps a failing child from cancelling its sibling.
 */
package app.city.usecase

import app.account.requests.Permissions51UseCase
import app.account.requests.PermissionsUseCase
import app.account.requests.UserPermissionsUseCase
import app.account.requests.UserPermissionsUseCase.Request
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.model.permission.CombinedUserPermissions
import app.model.permission.UserPermissions
import app.model.permission.UserPermissions2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class PermissionsCheckerImpl(
        override val dispatcher: CoroutineDispatcher,
        private val permissionsUseCase: PermissionsUseCase,
        private val permissions51UseCase: Permissions51UseCase
) : UserPermissionsUseCase {

    override suspend fun execute(request: Request): Either<Failure, CombinedUserPermissions> {
        return checkPermissions(request)
    }

    suspend fun checkPermissions(request: Request): Either<Failure, CombinedUserPermissions> {
        return when (request) {
            is Request.Value -> {
                supervisorScope {
                    // Both calls start before either is awaited, so they run concurrently;
                    // supervisorScope returns only once both have finished.
                    val permissionsDeferred = async { permissionsUseCase.call(PermissionsUseCase.Request.Value) }
                    val permissions51Deferred = async { permissions51UseCase.call(Permissions51UseCase.Request.Value) }

                    try {
                        // Awaiting in sequence does not serialise the work, since both calls are
                        // already running; the total wait is that of the slower call. The class
                        // simpleName is only used as a label in the log messages.
                        val permissions = permissionsDeferred.awaitOrNull(UserPermissions::class.simpleName)
                        val permissions51 = permissions51Deferred.awaitOrNull(UserPermissions2::class.simpleName)

                        // Example: if the first call returns Right and the second returns Left,
                        // this builds CombinedUserPermissions(permissions, null).
                        Either.Right(CombinedUserPermissions(permissions, permissions51))
                    } catch (e: Exception) {
                        // Any unexpected failure yields empty permissions
                        Either.Right(CombinedUserPermissions(null, null))
                    }
                }

            }
        }
    }

    /**
     * Reduces an optional Deferred result to T?. A Left is logged with typeName and its value
     * before getOrNull reduces the result to T?.
     */
    private suspend fun <T> Deferred<Either<Failure, T>>.awaitOrNull(typeName: String?): T? {
        try {
            val userPermissionsResult = await()

            if (userPermissionsResult is Either.Left) {
                /** If a permission check failed, just log it and continue. */
                Timber.d( "Optional deferred value of type: $typeName yielded a failure")
                Timber.d(userPermissionsResult.value.toString())
            }

            return userPermissionsResult.getOrNull()
        } catch (e: Exception) {
            Timber.d("Failed to await optional deferred value of type: $typeName")
            e.printStackTrace()

            return null
        }
    }
}
