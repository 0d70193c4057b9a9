/*
 * Holds the fixed time zones and the date-time formatters the app formats with. Most locale-aware
 * formatters ask Android's DateFormat for the best pattern for a skeleton in the locale from
 * getAppLocale. They rebuild on every read, so a locale change shows up on the next access; the
 * month-day-time formatter is built only once. FixedFormats keeps patterns that do not follow the
 * locale.
 */
package app.config

import android.text.format.DateFormat
import app.extensions.getAppLocale
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object TimeZones {
    /**
     * Both zones are resolved once when the object loads and are exposed through read-only
     * getters.
     */
    private val VIENNA: ZoneId = ZoneId.of("Europe/Vienna")
    private val UTC: ZoneId = ZoneId.of("UTC")

    val vienna: ZoneId
        get() = VIENNA

    val utc: ZoneId
        get() = UTC

    /** The full month name, as the event filter's header shows it. */
    fun getMonthFull(): DateTimeFormatter = DateFormats.monthFull

    object DateFormats {
        /** The device's time zone, which the local clock reads in. */
        val zone: ZoneId
            get() = ZoneId.systemDefault()

        /**
         * Built once when DateFormats loads, so it keeps the app locale of that moment, unlike the
         * getters below.
         */
        private val MONTH_DAY_TIME: DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd HH:mm"))

        /**
         * getBestDateTimePattern reorders the skeleton for the locale, so "MMM dd" may come out
         * day first. The formatter itself is created without a locale, so month names print in the
         * default format locale.
         */
        @JvmStatic
        val monthDay: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd"))

        @JvmStatic
        val monthDayTime: DateTimeFormatter
            get() =
            MONTH_DAY_TIME

        @JvmStatic
        val monthDayYear: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd yyyy"))

        @JvmStatic
        val monthDayYearTime: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd yyyy HH:mm"))

        /**
         * Numeric date format (month, day and year in the locale's order).
         */
        @JvmStatic
        val numericDate: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MM dd yyyy"))

        /**
         * Same pattern as [getNumericDate].
         */
        @JvmStatic
        val numericDateLegacy: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MM dd yyyy"))

        /**
         * Numeric date with the time, in the locale's order.
         */
        @JvmStatic
        val numericDateTime: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MM dd yyyy HH:mm"))

        /**
         * A fixed pattern, not a skeleton, so it always gives the short day name with no
         * reordering.
         */
        @JvmStatic
        val weekday: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern("EEE")

        @JvmStatic
        val weekdayMonthDay: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd"))

        @JvmStatic
        val weekdayMonthDayTime: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd HH:mm"))

        @JvmStatic
        val weekdayMonthDayYear: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd yyyy"))

        @JvmStatic
        val weekdayMonthDayYearTime: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd yyyy HH:mm"))

        @JvmStatic
        val weekdayFull: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern("EEEE")

        @JvmStatic
        val weekdayTime: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE HH:mm"))

        /**
         * Full and short month names are fixed patterns; getMonthFull above returns this one.
         */
        @JvmStatic
        val monthFull: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern("MMMM")

        @JvmStatic
        val monthShort: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern("MMM")

        @JvmStatic
        val time: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "HH:mm"))

        /**
         * Fixed-width digits with only an underscore between them, so stamps sort by time as plain
         * text and suit file names.
         */
        @JvmStatic
        val fileStamp: DateTimeFormatter
            get() =
            DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

        /**
         * Locale-independent patterns for machine-readable text.
         */
        object FixedFormats {
            private val ISO_DATE =
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // Locale.US keeps day and month names in English whatever the device language, as the
            // RFC 1123 form requires.
            private val RFC_1123 =
                DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            // No offset and no fractional seconds: parsing expects exactly seconds precision, and
            // formatting drops any fraction and zone.
            private val ISO_DATE_TIME =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

            @JvmStatic
            val rfc1123: DateTimeFormatter
                get() =
                RFC_1123

            @JvmStatic
            val isoDateTime: DateTimeFormatter
                get() =
                ISO_DATE_TIME
        }
    }

}
