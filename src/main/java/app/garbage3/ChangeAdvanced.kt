/*
 * Immutable WasteManagementEvent2 that carries one garbage type with both dateTime and
 * originalDateTime.
 */
package app.garbage3

import app.area.NotificationDateTime

data class ChangeAdvanced(
    val garbageType: String,
    val dateTime: NotificationDateTime,
    val originalDateTime: NotificationDateTime,
) : WasteManagementEvent2
