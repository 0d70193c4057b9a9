/*
 * Event naming garbage types, possibly null, with one shared date-time.
 */
package app.garbage3

import app.area.NotificationDateTime

internal data class AdvancedAlreadyAdded(
	val garbageTypes: List<String?>,
	val dateTime: NotificationDateTime,
) : NotificationEvent
