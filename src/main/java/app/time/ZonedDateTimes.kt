package app.time

import java.time.ZonedDateTime
import java.time.format.DateTimeParseException

/** The ISO-8601 date-time with offset or zone that the string holds, or null when it holds none. */
fun String?.toZonedDateTimeOrNull(): ZonedDateTime? =
    try {
        this?.let { ZonedDateTime.parse(it) }
    } catch (e: DateTimeParseException) {
        null
    }
