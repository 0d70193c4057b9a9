/*
 * Turns date-times into relative labels drawn from the Context's string resources, and parses ISO
 * date-time strings. formatRelative measures the seconds between a zoned time and now and covers
 * both past and future. formatRelativeLocal treats its input as UTC and labels only the past.
 * Beyond a week, both show the numeric date from TimeZones.
 */
package app.config

import android.content.Context
import com.evtevan.cities.R
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.roundToInt

object RelativeTimes {
    // A negative difference means the time lies in the future.
    @JvmStatic
    fun formatRelative(
        time: ZonedDateTime?,
        context: Context
    ): String {
        // A null time yields an empty string rather than a label.
        if (time == null) return ""
        val now = ZonedDateTime.now()
        val diff = ChronoUnit.SECONDS.between(time, now)
        val absDiff = abs(diff)
        return when {
            // Branches are checked in order, so each one sees only the range the branches above
            // left over. More than a week ahead shows the plain date.
            diff < -604800 -> time.format(TimeZones.DateFormats.numericDate)
            // Future counts come from a float quotient passed through roundToInt. For example,
            // -10800 s gives 10800 / 3600f = 3.0, shown as 3.
            diff < -172800 -> String.format(
                context.getString(R.string.time_in_days),
                (absDiff / 86400f).roundToInt().toString()
            )
            // From just over one day to two days ahead reads as tomorrow. Exactly -86400 s falls
            // through to the hours branch and shows 24.
            diff < -86400 -> context.getString(R.string.tomorrow)
            diff < -7200 -> String.format(
                context.getString(R.string.time_in_hours),
                (absDiff / 3600f).roundToInt().toString()
            )
            diff < -3600 -> context.getString(R.string.time_in_an_hour)
            diff < -60 -> String.format(
                context.getString(R.string.time_in_minutes),
                (absDiff / 60f).roundToInt().toString()
            )
            // Up to a minute ahead is "in a moment", while up to 60 s past, zero included, is
            // "just now".
            diff < 0 -> context.getString(R.string.time_in_a_moment)
            diff <= 60 -> context.getString(R.string.time_just_now)
            // Past counts use integer division and so truncate, unlike the rounded future counts.
            // For example, 3000 s gives 50 minutes, and 9000 s later gives 9000 / 3600 = 2 hours,
            // not 2.5.
            diff <= 3600 -> String.format(
                context.getString(R.string.time_minutes_ago),
                (diff / 60L).toString()
            )
            diff <= 7200 -> context.getString(R.string.time_an_hour_ago)
            diff <= 86400 -> String.format(
                context.getString(R.string.time_hours_ago),
                (diff / 3600L).toString()
            )
            diff <= 172800 -> context.getString(R.string.time_yesterday)
            diff <= 604800 -> String.format(
                context.getString(R.string.time_days_ago),
                (diff / 86400L).toString()
            )
            else -> time.format(TimeZones.DateFormats.numericDate)
        }
    }

    // The given local time is compared against the current UTC local time.
    @JvmStatic
    fun formatRelativeLocal(
        time: LocalDateTime?,
        context: Context
    ): String {
        if (time == null) return ""
        // Now is UTC wall-clock time, so the difference is only right when the given time is also
        // a UTC local time.
        val now = ZonedDateTime.now()
            .withZoneSameInstant(ZoneId.of("UTC"))
            .toLocalDateTime()
        if (time.isAfter(now)) {
            return time.format(TimeZones.DateFormats.numericDate)
        }
        val diff = ChronoUnit.SECONDS.between(time, now)
        return when {
            diff <= 60 -> context.getString(R.string.time_just_now)
            diff <= 3600 -> String.format(
                context.getString(R.string.time_minutes_ago),
                (diff / 60L).toString()
            )
            diff <= 7200 -> context.getString(R.string.time_an_hour_ago)
            diff <= 86400 -> String.format(
                context.getString(R.string.time_hours_ago),
                (diff / 3600L).toString()
            )
            diff <= 172800 -> context.getString(R.string.time_yesterday)
            diff <= 604800 -> String.format(
                context.getString(R.string.time_days_ago),
                (diff / 86400L).toString()
            )
            else -> time.format(TimeZones.DateFormats.numericDate)
        }
    }

    /**
     * Any offset or zone in the text is dropped, not applied. A null or malformed string throws
     * instead of returning a default.
     */
    @JvmStatic
    fun parseLocalDateTime(date: String?): LocalDateTime =
        DateTimeFormatter.ISO_DATE_TIME.parse(date, LocalDateTime::from)

    @JvmStatic
    fun parseZonedDateTime(date: String): ZonedDateTime? =
        parseZonedDateTimeOrNull(date)

    /** The same parse, called on the date string. */
    @JvmName("parseZonedDateTimeOrNullOf")
    fun String.parseZonedDateTimeOrNull(): ZonedDateTime? = parseZonedDateTimeOrNull(this)

    /**
     * ZonedDateTime::from needs an offset or zone in the text, so a bare local date-time fails
     * here. The parsed value is then moved to zone while keeping the same instant.
     */
    @JvmStatic
    fun parseZonedDateTimeOrNull(
        date: String,
        zone: ZoneId = ZoneId.systemDefault()
    ): ZonedDateTime? =
        try {
            DateTimeFormatter.ISO_DATE_TIME
                .parse(date, ZonedDateTime::from)
                .withZoneSameInstant(zone)
        } catch (e: Exception) {
            // Every exception, a malformed or zone-less string included, becomes null.
            null
        }

    @JvmStatic
    fun parseZonedDateTimeSystem(date: String): ZonedDateTime =
        parseZonedDateTimeInZone(date)

    /**
     * Same parse and conversion as parseZonedDateTimeOrNull, but failures propagate to the caller
     * as exceptions.
     */
    @JvmStatic
    fun parseZonedDateTimeInZone(
        date: String,
        zone: ZoneId = ZoneId.systemDefault()
    ): ZonedDateTime =
        DateTimeFormatter.ISO_DATE_TIME
            .parse(date, ZonedDateTime::from)
            .withZoneSameInstant(zone)
}

/** RelativeTimes.formatRelative as a call on the time. */
fun ZonedDateTime?.formatRelative(context: Context): String = RelativeTimes.formatRelative(this, context)
