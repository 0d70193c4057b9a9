package app.listeners3

import androidx.annotation.IdRes
import java.time.LocalTime

/**
 * A host of the time picker that takes the chosen time as onTimeSet, with the view id the picker
 * was opened with.
 */
interface TimeListener : TimePickerListener {

    fun onTimeSet(@IdRes listenerId: Int, time: LocalTime)

    override fun onTimeChanged(index: Int, time: LocalTime) = onTimeSet(index, time)
}
