/*
 * Immutable WasteManagementEvent2 that pairs a list of garbage type strings with one
 * NotificationDateTime.
 */
package app.garbage3

import app.area.NotificationDateTime

data class AddAdvanced(
    val garbageTypes: List<String>,
    val dateTime: NotificationDateTime,
) : WasteManagementEvent2
