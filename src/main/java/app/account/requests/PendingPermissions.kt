package app.account.requests

import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.model.permission.Entity

interface PendingPermissions: UseCase<PendingPermissions.PendingPermissionAction, Either<Failure, Unit>> {

    /**
     * pendingPermission is declared on the interface, so callers can read it without matching on
     * the concrete request.
     */
    sealed interface PendingPermissionAction {

        /**
         * The pendingPermission.
         */
        val pendingPermission: Entity

        /**
         * A pending permission request.
         * @param pendingPermission the pendingPermission.
         */
        data class PendingPermissionRequest(override val pendingPermission: Entity): PendingPermissionAction {
            override fun toString() = "Own(pendingPermission=${pendingPermission})"
        }

        companion object {
            /** The request under the name the member invitation screen builds it by. */
            fun Request(pendingPermission: Entity): PendingPermissionAction = PendingPermissionRequest(pendingPermission)
        }
    }
}
