package app.permissions

/**
 * Receives the permission states after a permission request has been answered.
 */
interface PermissionListener {
    fun onPermissionListChanged(permissionList: PermissionStateMap)
}
