/*
 * User choices as a closed set: a days-before count or a LocalTime.
 */
package app.garbage3

import java.time.LocalTime

sealed interface DateTimeUserAction {
    data class DaysBeforeSelected(val daysBefore: Int) : DateTimeUserAction
    data class TimeSelected(val time: LocalTime) : DateTimeUserAction
}
