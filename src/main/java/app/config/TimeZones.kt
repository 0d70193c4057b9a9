package app.config

import android.text.format.DateFormat
import app.extensions.getAppLocale
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

object TimeZones {
    /**
     * Each zone is resolved once and the same ZoneId is returned on every call.
     */
    private val VIENNA: ZoneId = ZoneId.of("Europe/Vienna")
    private val UTC: ZoneId = ZoneId.of("UTC")

    fun getVienna(): ZoneId =
        VIENNA

    fun getUtc(): ZoneId =
        UTC

    /**
     * Most getters build a new formatter on each call from getAppLocale(), so field order and
     * separators follow the current app locale. getMonthDayTime returns one formatter built when
     * the object is first loaded.
     */
    object DateFormats {
        private val MONTH_DAY_TIME: DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd HH:mm"))

        @JvmStatic
        fun getMonthDay(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd"))

        @JvmStatic
        fun getMonthDayTime(): DateTimeFormatter =
            MONTH_DAY_TIME

        @JvmStatic
        fun getMonthDayYear(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd yyyy"))

        @JvmStatic
        fun getMonthDayYearTime(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MMM dd yyyy HH:mm"))

        /**
         * Numeric date format (month, day and year in the locale's order).
         */
        @JvmStatic
        fun getNumericDate(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MM dd yyyy"))

        /**
         * Same pattern as [getNumericDate].
         */
        @JvmStatic
        fun getNumericDateLegacy(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "MM dd yyyy"))

        /**
         * This pattern is fixed and skips getBestDateTimePattern. Only the weekday text is
         * localized, using the formatter's default locale rather than getAppLocale().
         */
        @JvmStatic
        fun getWeekday(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("EEE")

        @JvmStatic
        fun getWeekdayMonthDay(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd"))

        @JvmStatic
        fun getWeekdayMonthDayTime(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd HH:mm"))

        @JvmStatic
        fun getWeekdayMonthDayYear(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd yyyy"))

        @JvmStatic
        fun getWeekdayMonthDayYearTime(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE MMM dd yyyy HH:mm"))

        @JvmStatic
        fun getWeekdayFull(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("EEEE")

        @JvmStatic
        fun getWeekdayTime(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "EEE HH:mm"))

        @JvmStatic
        fun getMonthFull(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMMM")

        @JvmStatic
        fun getMonthShort(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("MMM")

        @JvmStatic
        fun getTime(): DateTimeFormatter =
            DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(getAppLocale(), "HH:mm"))

        /**
         * A fixed digits-only pattern with no locale lookup keeps every stamp the same width, so
         * stamps sort by time as plain strings.
         */
        @JvmStatic
        fun getFileStamp(): DateTimeFormatter =
            DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")

        /**
         * Wire formats whose layout must not depend on the app locale.
         */
        object FixedFormats {
            private val ISO_DATE =
                DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // Locale.US keeps day and month names in English, as RFC 1123 requires. zzz prints a
            // zone name, so only zoned values can be formatted.
            private val RFC_1123 =
                DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
            private val ISO_DATE_TIME =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

            @JvmStatic
            fun getRfc1123(): DateTimeFormatter =
                RFC_1123

            @JvmStatic
            fun getIsoDateTime(): DateTimeFormatter =
                ISO_DATE_TIME
        }
    }

}
