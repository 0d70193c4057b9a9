package app.event

import java.time.LocalDate
import java.time.LocalTime

/**
 * What the user did on the schedule screen: picked a date or time, or toggled publishing or
 * expiry. SchedulePostViewModel turns each action into a SchedulePickerEvent.
 */
interface ExpiryAction {
    data class ExpireDateAction(val date: LocalDate) : ExpiryAction

    data class ExpireTimeAction(val time: LocalTime) : ExpiryAction

    data class PublishDateAction(val date: LocalDate) : ExpiryAction

    data class PublishTimeAction(val time: LocalTime) : ExpiryAction
}

/** Asks for the publish date picker, which starts at today. */
object PublishDateToday : ExpiryAction
