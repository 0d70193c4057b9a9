/*
 * Event holding a garbage type's new date-time and its original one.
 */
package app.garbage3

import app.area.NotificationDateTime

internal data class AdvancedChanged(
	val garbageType: String,
	val dateTime: NotificationDateTime,
	val originalDateTime: NotificationDateTime,
) : NotificationEvent
