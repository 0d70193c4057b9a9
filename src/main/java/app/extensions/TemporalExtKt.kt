package app.extensions

import java.time.LocalDate
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

fun TemporalAccessor.isSameYear(other: TemporalAccessor): Boolean =
    get(ChronoField.YEAR) == other.get(ChronoField.YEAR)

fun TemporalAccessor.isSameMonth(other: TemporalAccessor): Boolean =
    isSameYear(other) && get(ChronoField.MONTH_OF_YEAR) == other.get(ChronoField.MONTH_OF_YEAR)

fun TemporalAccessor.isWithinThisYear(): Boolean = isSameYear(LocalDate.now())
