package app.account.requests

import app.imaging.ApiContract
import app.model.permission.Entity

interface PendingPermissions: ApiContract {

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
    }
}
