package app.connections

import app.jobs.UiState

/**
 * Actual [UiState] for screen, reacting on changing of password.
 */
data class ChangePasswordUiState(
    val currentPassword: String?,
    val newPassword: String?,
    val newPasswordRepeat: String?,
) : UiState
