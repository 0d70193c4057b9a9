/*
 * State of the notification time picker: the time being edited and an optional original time.
 * withDaysBefore and withTime each return a copy with one part changed.
 */
package app.garbage3

import app.area.NotificationDateTime
import app.config.TimeZones.DateFormats
import app.jobs.UiState
import java.time.LocalTime

data class WasteManagementDateTimeUiState(
    val dateTime: NotificationDateTime,
    val originalDateTime: NotificationDateTime?,
) : UiState {
    fun withDaysBefore(daysBefore: Int): WasteManagementDateTimeUiState {
        return copy(dateTime = dateTime.copy(daysBefore = daysBefore))
    }

    fun withTime(time: LocalTime): WasteManagementDateTimeUiState {
        // The picked time is stored as text in the app's time format.
        val string = DateFormats.time.format(time)
        return copy(dateTime = dateTime.copy(time = string))
    }
}
