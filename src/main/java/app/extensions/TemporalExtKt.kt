/*
 * Year check against today's date in the default time zone.
 */
package app.extensions

import java.time.LocalDate
import java.time.temporal.ChronoField
import java.time.temporal.TemporalAccessor

/**
 * An accessor without a YEAR field, such as LocalTime, throws.
 */
fun TemporalAccessor.isWithinThisYear(): Boolean = get(ChronoField.YEAR) == LocalDate.now().year
