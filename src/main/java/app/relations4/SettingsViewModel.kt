/*
 * Relays saved notification settings to collectors of notificationSettings through a shared flow.
 */
package app.relations4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.permission.NotificationSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel() {

    private val settingsEvents = MutableSharedFlow<NotificationSettings>()
    val notificationSettings = settingsEvents.asSharedFlow()

    /**
     * The flow has no replay, so settings saved while nobody collects are lost; otherwise emit
     * suspends until every collector has taken the value.
     */
    fun saveSettings(settings: NotificationSettings) {
        viewModelScope.launch {
            settingsEvents.emit(settings)
        }
    }
}
