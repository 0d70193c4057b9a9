package app.permissions

/**
 * A requested permission's state: TBD until the user has answered.
 */
enum class PermissionState {
    TBD,
    GRANTED,
    DENIED
}
