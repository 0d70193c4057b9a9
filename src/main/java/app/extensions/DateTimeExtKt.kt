/*
 * Null-tolerant date and time helpers. They check for today, tomorrow and the coming week against
 * the current clock, and their infix comparisons return false when either side is null. They also
 * match same day, month or year, and snap a LocalDateTime to the start or end of its day, ISO week
 * or month. Parse and format wrappers turn any exception into null.
 */
package app.extensions

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.time.temporal.TemporalAdjusters
import java.time.temporal.TemporalQuery
import java.time.temporal.WeekFields

val LocalDateTime?.isToday: Boolean get() {
    if (this == null) return false
    // Reads the system clock in the default zone on each access, so the same value can change
    // answer after midnight.
    return isSameDay(LocalDateTime.now())
}

val LocalDateTime?.isTomorrow: Boolean get() {
    if (this == null) return false
    return isSameDay(LocalDateTime.now().plusDays(1))
}

val ZonedDateTime?.isToday: Boolean get() {
    if (this == null) return false
    // Day and year are read in each value's own zone without converting, so one instant seen in
    // two zones can fall on different days.
    return isSameDay(ZonedDateTime.now())
}

val ZonedDateTime?.isTomorrow: Boolean get() {
    if (this == null) return false
    return isSameDay(ZonedDateTime.now().plusDays(1))
}

val LocalDateTime?.isWithinNextWeek: Boolean get() {
    if (this == null) {
        return false
    }

    // The window is inclusive at both ends, from now to exactly seven days later, so a value a
    // minute in the past is excluded.
    val start = LocalDateTime.now()
    val end = start.plusDays(7)
    return start isNotAfter this && this isNotAfter end
}

fun LocalDate?.isSameYearIfPresent(toCompare: LocalDate = LocalDate.now()): Boolean {
    this ?: return false
    return isSameYear(toCompare)
}

fun LocalDateTime?.isSameYearIfPresent(toCompare: LocalDateTime = LocalDateTime.now()): Boolean {
    this ?: return false
    return isSameYear(toCompare)
}

/**
 * No separate null check is needed, because isSameYear already returns false for a null receiver.
 */
fun ZonedDateTime?.isSameYearIfPresent(toCompare: ZonedDateTime = ZonedDateTime.now()): Boolean {
    return isSameYear(toCompare)
}

/**
 * A null on either side gives false, so this is not simply the negation of isBefore.
 */
infix fun LocalDate?.isNotBefore(toCompare: LocalDate?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isBefore(toCompare).not()
}

infix fun LocalDateTime?.isNotBefore(toCompare: LocalDateTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isBefore(toCompare).not()
}

infix fun LocalTime?.isNotBefore(toCompare: LocalTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isBefore(toCompare).not()
}

infix fun ZonedDateTime?.isNotBefore(toCompare: ZonedDateTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isBefore(toCompare).not()
}

infix fun LocalDateTime?.isNotAfter(toCompare: LocalDateTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isAfter(toCompare).not()
}

infix fun LocalTime?.isNotAfter(toCompare: LocalTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isAfter(toCompare).not()
}

infix fun ZonedDateTime?.isNotAfter(toCompare: ZonedDateTime?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this.isAfter(toCompare).not()
}

/**
 * Days match by dayOfYear and year, ignoring the time. For example, 2024-02-10T08:00 and
 * 2024-02-10T23:59 are both day 41 of 2024.
 */
infix fun LocalDate?.isSameDay(toCompare: LocalDate?): Boolean {
    return this != null && toCompare != null && dayOfYear == toCompare.dayOfYear && year == toCompare.year
}

infix fun LocalDateTime?.isSameDay(toCompare: LocalDateTime?): Boolean {
    return this != null && toCompare != null && dayOfYear == toCompare.dayOfYear && year == toCompare.year
}

infix fun ZonedDateTime?.isSameDay(toCompare: ZonedDateTime?): Boolean {
    return this != null && toCompare != null && dayOfYear == toCompare.dayOfYear && year == toCompare.year
}

/**
 * Adds explicit null checks on top of isSameDay, which already returns false for null.
 */
infix fun LocalDate?.isSameDayIfPresent(toCompare: LocalDate?): Boolean {
    this ?: return false
    toCompare ?: return false

    return this isSameDay toCompare
}

infix fun LocalDate?.isSameMonth(toCompare: LocalDate?): Boolean {
    return this != null && toCompare != null && month == toCompare.month && year == toCompare.year
}

infix fun LocalDate?.isSameYear(toCompare: LocalDate?): Boolean {
    return this != null && toCompare != null && year == toCompare.year
}

infix fun LocalDateTime?.isSameYear(toCompare: LocalDateTime?): Boolean {
    return this != null && toCompare != null && year == toCompare.year
}

infix fun ZonedDateTime?.isSameYear(toCompare: ZonedDateTime?): Boolean {
    return this != null && toCompare != null && year == toCompare.year
}

fun LocalDateTime.withDate(localDate: LocalDate): LocalDateTime {
    return localDate.atTime(toLocalTime())
}

fun LocalDateTime.withTime(localTime: LocalTime): LocalDateTime {
    return localTime.atDate(toLocalDate())
}

fun LocalDateTime.endOfDay(): LocalDateTime {
    // Gives the last nanosecond of the day, 23:59:59.999999999, so inclusive range checks cover
    // the whole day.
    return this.withHour(23).withMinute(59).withSecond(59).withNano(999_999_999)
}

fun LocalDateTime.endOfMonth(): LocalDateTime {
    // The end follows the month's length, so 2024-02-10 becomes 2024-02-29T23:59:59.999999999.
    return this.with(TemporalAdjusters.lastDayOfMonth())
        .withHour(23).withMinute(59).withSecond(59).withNano(999_999_999)
}

fun LocalDateTime.endOfWeek(): LocalDateTime {
    // Sets ISO day-of-week to its maximum, 7, which moves to the Sunday of the same Monday-based
    // week.
    return this.with(WeekFields.ISO.dayOfWeek(), WeekFields.ISO.dayOfWeek().range().maximum)
        .withHour(23).withMinute(59).withSecond(59).withNano(999_999_999)
}

fun LocalDateTime.startOfDay(): LocalDateTime {
    return this.withHour(0).withMinute(0).withSecond(0).withNano(0)
}

fun LocalDateTime.startOfMonth(): LocalDateTime {
    return this.with(TemporalAdjusters.firstDayOfMonth())
        .withHour(0).withMinute(0).withSecond(0).withNano(0)
}

fun LocalDateTime.startOfWeek(): LocalDateTime {
    // The minimum, 1, moves to the Monday of the same week, so a Sunday input goes back six days.
    return this.with(WeekFields.ISO.dayOfWeek(), WeekFields.ISO.dayOfWeek().range().minimum)
        .withHour(0).withMinute(0).withSecond(0).withNano(0)
}

fun <T: TemporalAccessor> DateTimeFormatter.parseOrNull(
    string: String,
    query: TemporalQuery<T>
): T? = try {
    // Any exception becomes null, so callers can't tell bad input apart from other failures.
    parse(string, query)
} catch (e: Exception){
    null
}

fun DateTimeFormatter.formatOrNull(
    temporalAccessor: TemporalAccessor
): String? = try {
    // A missing field throws and becomes null, for example formatting a LocalDate with an hour
    // pattern.
    format(temporalAccessor)
} catch (e: Exception){
    null
}

fun ZonedDateTime?.isBetween(
    start: ZonedDateTime,
    end: ZonedDateTime
): Boolean {
    this ?: return false
    // Both ends are inclusive; if start is after end, every value gives false.
    return (start isNotAfter this) && (this isNotAfter end)
}

/** Whether the value holds a time of day, not only a date. */
fun TemporalAccessor.hasTime(): Boolean = isSupported(java.time.temporal.ChronoField.HOUR_OF_DAY)
