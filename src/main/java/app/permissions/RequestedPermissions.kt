/*
 * Builds request maps in which every permission starts as TBD.
 */
package app.permissions

class RequestedPermissions : PermissionStateMap() {
    companion object {
        fun of(vararg permissions: String): PermissionStateMap {
            return RequestedPermissions().apply {
                // A duplicate name collapses into one key.
                permissions.forEach { put(it, PermissionState.TBD) }
            }
        }
    }
}
