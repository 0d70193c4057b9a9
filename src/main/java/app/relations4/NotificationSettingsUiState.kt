/*
 * Holds the settings screen's state; the settings stay null until a load sets them.
 */
package app.relations4

import app.jobs.UiState
import app.model.permission.NotificationSettings

data class NotificationSettingsUiState(
    val notificationSettings: NotificationSettings? = null
): UiState
