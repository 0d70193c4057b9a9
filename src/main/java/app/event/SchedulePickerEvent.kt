/*
 * Events for a schedule picker that sets publish and expire times. Separate date and time
 * selections, on/off toggles, initial values and minimum date or time limits are each sealed
 * subtypes, so a `when` over them can be exhaustive.
 */
package app.event

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

sealed interface SchedulePickerEvent {

    /**
     * Lower bounds on selectable dates, one for each side of the schedule.
     */
    sealed interface DateLimit : SchedulePickerEvent {
        data class PublishDateLimit(
            val minimum: LocalDate
        ) : DateLimit

        data class ExpireDateLimit(
            val minimum: LocalDate
        ) : DateLimit
    }

    /**
     * Time counterparts of the date limits, kept as their own sealed branch.
     */
    sealed interface TimeLimit : SchedulePickerEvent {
        data class PublishTimeLimit(
            val minimum: LocalTime
        ) : TimeLimit

        data class ExpireTimeLimit(
            val minimum: LocalTime
        ) : TimeLimit

    }

    /**
     * Any of the three values may be null.
     */
    data class InitialDataLoaded(
        val expireAt: LocalDateTime?,
        val publishAt: LocalDateTime?,
        val publishedAt: LocalDateTime?
    ) : SchedulePickerEvent

    data class ExpireDateSelected(
        val expireAtAtDate: LocalDate
    ) : SchedulePickerEvent

    data class ExpireTimeSelected(
        val expireAtAtTime: LocalTime
    ) : SchedulePickerEvent

    data class PublishDateSelected(
        val publishAtDate: LocalDate
    ) : SchedulePickerEvent

    data class PublishTimeSelected(
        val publishAtTime: LocalTime
    ) : SchedulePickerEvent

    /**
     * Either toggle may carry a null date-time, but only the publish toggle also carries
     * publishedAt.
     */
    data class ToggledExpireAt(val dateTime: LocalDateTime?) : SchedulePickerEvent

    data class ToggledPublishAt(
        val dateTime: LocalDateTime?,
        val publishedAt: LocalDateTime?
    ) : SchedulePickerEvent
}
