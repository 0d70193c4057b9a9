/*
 * Converts user session log entries to session events and back. For an end entry, map reads both
 * its start and end strings; for a start entry, it reads the single timestamp. Each string is
 * parsed with ISO_DATE_TIME into a local date-time and then attached to the UTC zone from
 * TimeZones. reverse does the opposite: it shifts each zoned time to that UTC zone and formats it
 * with the fixed ISO date-time format. Both methods return Right in every branch, because a string
 * that does not parse throws from DateTimeFormatter rather than becoming a Failure.
 */
package app.mapping4

import app.config.TimeZones
import app.either.Either
import app.failure.Failure
import app.insights.StatEvent.SessionEvent
import app.mapping3.Mapper2
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import statistics.model.LogEntryDTO.UserSession
import statistics.model.LogEntryDTO.UserSession.End as UserSessionEnd
import statistics.model.LogEntryDTO.UserSession.Start as UserSessionStart

class DateRangeMapper : Mapper2<UserSession, SessionEvent> {
    /** [map] and [reverse] under the names the log entry mapper calls. */
    fun mapDateRange(item: UserSession) = map(item)

    fun reverseDateRange(item: SessionEvent) = reverse(item)

    override fun map(item: UserSession): Either<Failure, SessionEvent> =
        when (item) {
            is UserSessionEnd -> {
                // LocalDateTime::from drops any offset in the string, so atZone keeps the
                // wall-clock time and labels it UTC: "2020-01-01T10:00:00+02:00" becomes 10:00
                // UTC, not 08:00 UTC.
                val sessionStart =
                    DateTimeFormatter
                        .ISO_DATE_TIME
                        .parse(item.startedAt, LocalDateTime::from)
                        .atZone(TimeZones.utc)
                val date =
                    DateTimeFormatter
                        .ISO_DATE_TIME
                        .parse(item.endedAt, LocalDateTime::from)
                        .atZone(TimeZones.utc)

                // The end time is passed first and the session start second, which is the opposite
                // of the order in which they were parsed.
                Either.Right(SessionEvent.End(date, sessionStart))
            }
            is UserSessionStart -> {
                val date =
                    DateTimeFormatter
                        .ISO_DATE_TIME
                        .parse(item.timeStamp, LocalDateTime::from)
                        .atZone(TimeZones.utc)

                Either.Right(SessionEvent.Start(date))
            }
        }

    override fun reverse(item: SessionEvent): Either<Failure, UserSession> =
        when (item) {
            is SessionEvent.End -> {
                // withZoneSameInstant keeps the instant rather than the wall-clock time, so
                // 12:00+02:00 is written as 10:00 in UTC; this is unlike map, which keeps the
                // clock time.
                val endedAt = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.utc))
                val startedAt = TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.startedAt.withZoneSameInstant(TimeZones.utc))

                Either.Right(UserSessionEnd(endedAt, startedAt))
            }
            is SessionEvent.Start -> {
                val timeStamp =  TimeZones.DateFormats.FixedFormats.isoDateTime.format(item.timeStamp.withZoneSameInstant(TimeZones.utc))

                Either.Right(UserSessionStart(timeStamp))
            }
        }
}
