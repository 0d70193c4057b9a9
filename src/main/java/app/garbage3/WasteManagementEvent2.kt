/*
 * Sealed set of user requests on a connection's settings: connect or disconnect, check a garbage
 * type, and switch a type between the global notification time and its own, or reset it.
 */
package app.garbage3

sealed interface WasteManagementEvent2 {
    data object Connect : WasteManagementEvent2
    data object Disconnect : WasteManagementEvent2
    data class ToggleGarbageType(val garbageType: String, val checked: Boolean) : WasteManagementEvent2
    data class ToggleGlobalNotifications(val checked: Boolean) : WasteManagementEvent2
    data class ToggleGlobalNotificationsForAdvanced(val garbageType: String, val useGlobalNotificationTime: Boolean) : WasteManagementEvent2
    data class ResetAdvanced(val garbageType: String) : WasteManagementEvent2
}
