/*
 * Models date-time changes as a closed set of cases: a days-before count, a chosen time, or loaded
 * initial data with delete-button visibility.
 */
package app.garbage3

import app.area.NotificationDateTime
import java.time.LocalTime

sealed interface DateTimeEvent {
    data class DaysBeforeSelected(val daysBefore: Int) : DateTimeEvent
    data class InitialDataLoaded(
        val dateTime: NotificationDateTime,
        val showDeleteButton: Boolean,
    ) : DateTimeEvent

    data class TimeSelected(val time: LocalTime) : DateTimeEvent
}
