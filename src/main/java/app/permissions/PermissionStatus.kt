/*
 * Lists a permission's statuses: granted, still to request, or disabled.
 */
package app.permissions

enum class PermissionStatus {
    PERMISSION_GRANTED,
    PERMISSION_NEEDS_REQUEST,
    PERMISSION_DISABLED
}
