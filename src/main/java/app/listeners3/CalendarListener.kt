package app.listeners3

import java.time.LocalDate

/**
 * Told the date chosen in a date picker, and the bounds a picker that limits the choice was opened
 * with; requestCode is the id the picker was opened with.
 */
interface CalendarListener {

    fun onDateChanged(requestCode: Int, date: LocalDate) = onDateSet(requestCode, date)

    /** The chosen date under the name the schedule picker takes it by. */
    fun onDateSet(listenerId: Int, dateTime: LocalDate) {}

    fun onBoundsChanged(requestCode: Int, disabledBefore: Int, disabledAfter: Int, disabledWeekDay: Int) {}
}
