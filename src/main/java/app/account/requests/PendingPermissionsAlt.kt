/*
 * Declares a contract whose execute receives a pending-permission action and yields either a
 * Failure or Unit.
 */
package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model.permission.Entity

interface PendingPermissionsAlt: ApiContract {

    /**
     * Takes the sealed action rather than a bare entity, so implementations read the entity
     * through the pendingPermission property that every action must expose.
     */
    suspend fun execute(params: PendingPermissionAltAction): Either<Failure, Unit>

    /**
     * An alternate pending permission action.
     */
    sealed interface PendingPermissionAltAction {

        /**
         * The pendingPermission.
         */
        val pendingPermission: Entity

        /**
         * A pending permission request.
         * @param pendingPermission the pendingPermission.
         */
        data class PendingPermissionAltRequest(override val pendingPermission: Entity): PendingPermissionAltAction {
            override fun toString() = "Own(pendingPermission=${pendingPermission})"
        }
    }
}
