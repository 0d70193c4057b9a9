/*
 * Wraps ErrorData; toString prints it as Error rather than the class name.
 */
package app.garbage3

import app.config.ErrorData

internal data class NotificationErrorEvent(
	val errorData: ErrorData
) : NotificationEvent {
	override fun toString(): String = "Error(errorData=$errorData)"
}
