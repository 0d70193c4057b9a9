package app.garbage3

import app.area.NotificationDateTime
import app.config.TimeZones.DateFormats
import app.jobs.UiState
import java.time.LocalTime

/**
 * originalDateTime is null when a new notification time is being added.
 */
data class DorvaRaDateTimeUiState(
    val dateTime: NotificationDateTime,
    val originalDateTime: NotificationDateTime?,
) : UiState {
    fun withDaysBefore(daysBefore: Int): DorvaRaDateTimeUiState {
        return copy(dateTime = dateTime.copy(daysBefore = daysBefore))
    }

    fun withTime(time: LocalTime): DorvaRaDateTimeUiState {
        // The time is kept as a string in the DateFormats.time format, not as a LocalTime.
        val string = DateFormats.time.format(time)
        return copy(dateTime = dateTime.copy(time = string))
    }
}
