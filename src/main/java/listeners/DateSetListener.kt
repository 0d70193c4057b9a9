package listeners

import app.listeners3.TimePickerListener

/**
 * A host of the date and time pickers: told the chosen date, and through TimePickerListener the
 * chosen time.
 */
interface DateSetListener : TimePickerListener {

    fun onDateSet(year: Int, month: Int, day: Int)
}
