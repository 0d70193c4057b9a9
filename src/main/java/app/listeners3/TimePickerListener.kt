package app.listeners3

import java.time.LocalTime

/**
 * Receives the time chosen in the time picker; index is the listener id the picker was opened
 * with.
 */
interface TimePickerListener {

    fun onTimeChanged(index: Int, time: LocalTime)

    fun onDateTimeSelected(listenerId: Int, time: LocalTime) = onTimeChanged(listenerId, time)

    fun onTimeSelected(listenerId: Int, hour: Int, minute: Int) {}
}
