package app.account.requests

import app.imaging.ApiContract
import app.model.permission.Entity

/**
 * Same shape as PendingPermissions, yet a separate sealed hierarchy, so neither request can be
 * passed where the other is expected.
 */
interface PendingPermissionsAlt: ApiContract {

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
