package app.mapping6

import app.config.RelativeTimes
import event.EventV2
import events.data.model.EventDTO
import java.time.ZoneId
import java.time.ZonedDateTime

/** An event's start and end, under the names the event detail mapper gives them. */
fun StandardSchedule(startDate: ZonedDateTime, endDate: ZonedDateTime?, useStartTime: Boolean, useEndTime: Boolean) =
    EventV2.Schedule.Standard(start = startDate, end = endDate, useStartTime = useStartTime, useEndTime = useEndTime)

/** The event's id. */
val EventDTO.eventId: String get() = id

/** The date parsers of [RelativeTimes] with the zone named zoneId, as the mapper passes it. */
fun RelativeTimes.parseZonedDateTimeInZone(date: String, zoneId: ZoneId): ZonedDateTime =
    parseZonedDateTimeInZone(date, zone = zoneId)

fun RelativeTimes.parseZonedDateTimeOrNull(date: String, zoneId: ZoneId): ZonedDateTime? =
    parseZonedDateTimeOrNull(date, zone = zoneId)
