package app.permissions

import android.content.pm.PackageManager

/**
 * The statuses of a set of permissions asked for together.
 */
class PermissionGroup(names: Array<String>) {

    class PermissionEntry(val name: String) {
        var status: PermissionStatus = PermissionStatus.PERMISSION_NEEDS_REQUEST
    }

    val permissions: List<PermissionEntry> = names.distinct().map { PermissionEntry(it) }

    /** The permissions not granted yet. */
    val neededPermissions: Array<String>
        get() = permissions.filter { it.status != PermissionStatus.PERMISSION_GRANTED }.map { it.name }.toTypedArray()

    val isGranted: Boolean
        get() = permissions.all { it.status == PermissionStatus.PERMISSION_GRANTED }

    /** Applies the answer of a permission request to the entries it names. */
    fun onResult(names: Array<out String>, grantResults: IntArray) {
        names.forEachIndexed { index, name ->
            val granted = grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED
            permissions.filter { it.name == name }.forEach {
                it.status = if (granted) PermissionStatus.PERMISSION_GRANTED else PermissionStatus.PERMISSION_NEEDS_REQUEST
            }
        }
    }
}
