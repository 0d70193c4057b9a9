/*
 * Deletion event listing garbage types, possibly null, with one date-time.
 */
package app.garbage3

import app.area.NotificationDateTime

internal data class Deleted(
	val garbageTypes: List<String?>,
	val dateTime: NotificationDateTime,
) : NotificationEvent
