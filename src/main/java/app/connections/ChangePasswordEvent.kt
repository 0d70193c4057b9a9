package app.connections

/**
 * Outcome of changing or setting the password, shown once by the change-password screen.
 */
sealed interface ChangePasswordEvent {
    data object Failure : ChangePasswordEvent

    data object Success : ChangePasswordEvent
}
