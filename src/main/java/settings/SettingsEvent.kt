package settings

import app.model.permission.NotificationSettings

/**
 * Events of a page's notification settings: loaded settings to show, a saved change of the
 * standard switch (Toggle) or of the push switch (SettingsUpdate), or a failed save.
 */
sealed interface SettingsEvent {
    data class StateUpdate(val settings: NotificationSettings) : SettingsEvent

    data class Toggle(val settings: NotificationSettings) : SettingsEvent

    data class SettingsUpdate(val settings: NotificationSettings) : SettingsEvent

    data object ShowError : SettingsEvent
}
