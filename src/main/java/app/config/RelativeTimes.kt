package app.config

import android.content.Context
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
        if (time == null) return ""
        val now = ZonedDateTime.now()
        // diff is now minus time in whole seconds, so past times are positive. The cut-offs are 60
        // s, 3600 s, 7200 s, 86400 s (1 day), 172800 s (2 days) and 604800 s (7 days).
        val diff = ChronoUnit.SECONDS.between(time, now)
        val absDiff = abs(diff)
        return when {
            // Future branches use a strict < and past branches use <=. Both -3600 and 3600
            // therefore fall to the minutes string.
            diff < -604800 -> time.format(TimeZones.DateFormats.numericDate)
            // Future counts come from a float quotient passed through roundToInt. For example,
            // -10800 s gives 10800 / 3600f = 3.0, shown as 3.
            diff < -172800 -> String.format(
                context.getString(2131887196),
                (absDiff / 86400f).roundToInt().toString()
            )
            diff < -86400 -> context.getString(2131887433)
            diff < -7200 -> String.format(
                context.getString(2131887197),
                (absDiff / 3600f).roundToInt().toString()
            )
            diff < -3600 -> context.getString(2131887200)
            diff < -60 -> String.format(
                context.getString(2131887199),
                (absDiff / 60f).roundToInt().toString()
            )
            diff < 0 -> context.getString(2131887198)
            // Past counts use integer division, so they truncate: 3599 s gives 59 minutes and
            // 86399 s gives 23 hours. A diff of exactly 0 lands on this branch.
            diff <= 60 -> context.getString(2131887204)
            diff <= 3600 -> String.format(
                context.getString(2131887203),
                (diff / 60L).toString()
            )
            diff <= 7200 -> context.getString(2131887205)
            diff <= 86400 -> String.format(
                context.getString(2131887201),
                (diff / 3600L).toString()
            )
            diff <= 172800 -> context.getString(2131887206)
            diff <= 604800 -> String.format(
                context.getString(2131887195),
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
        val now = ZonedDateTime.now()
            .withZoneSameInstant(ZoneId.of("UTC"))
            .toLocalDateTime()
        // A future local time gets no relative wording; it is shown as a numeric date.
        if (time.isAfter(now)) {
            return time.format(TimeZones.DateFormats.numericDate)
        }
        val diff = ChronoUnit.SECONDS.between(time, now)
        return when {
            diff <= 60 -> context.getString(2131887204)
            diff <= 3600 -> String.format(
                context.getString(2131887203),
                (diff / 60L).toString()
            )
            diff <= 7200 -> context.getString(2131887205)
            diff <= 86400 -> String.format(
                context.getString(2131887201),
                (diff / 3600L).toString()
            )
            diff <= 172800 -> context.getString(2131887206)
            diff <= 604800 -> String.format(
                context.getString(2131887195),
                (diff / 86400L).toString()
            )
            else -> time.format(TimeZones.DateFormats.numericDate)
        }
    }

    @JvmStatic
    fun parseLocalDateTime(date: String?): LocalDateTime =
        DateTimeFormatter.ISO_DATE_TIME.parse(date, LocalDateTime::from)

    @JvmStatic
    fun parseZonedDateTime(date: String): ZonedDateTime? =
        parseZonedDateTimeOrNull(date)

    /** The same parse, called on the date string. */
    @JvmName("parseZonedDateTimeOrNullOf")
    fun String.parseZonedDateTimeOrNull(): ZonedDateTime? = parseZonedDateTimeOrNull(this)

    @JvmStatic
    fun parseZonedDateTimeOrNull(
        date: String,
        zone: ZoneId = ZoneId.systemDefault()
    ): ZonedDateTime? =
        try {
            // ISO_DATE_TIME needs an offset or zone for ZonedDateTime::from. Input without one, or
            // any other parse failure, yields null here instead of an exception.
            DateTimeFormatter.ISO_DATE_TIME
                .parse(date, ZonedDateTime::from)
                .withZoneSameInstant(zone)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun parseZonedDateTimeSystem(date: String): ZonedDateTime =
        parseZonedDateTimeInZone(date)

    /**
     * This is the same parse without the catch, so unparsable or zone-less input throws.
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
