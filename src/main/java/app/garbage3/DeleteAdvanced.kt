/*
 * Pairs a notification date-time with garbage types as one WasteManagementEvent2.
 */
package app.garbage3

import app.area.NotificationDateTime

data class DeleteAdvanced(
    val dateTime: NotificationDateTime,
    val garbageTypes: List<GarbageType2>
) : WasteManagementEvent2
