/*
 * Works out a place's opening state at a given moment from a weekly schedule plus date-specific
 * exception days, where an exception day's intervals and all-day flag replace the regular entry
 * for its date. getStatus is the entry point: under REGULAR_HOURS_APPLY it asks several lookups
 * whether the moment is inside an interval, in the last hour before one ends, or in the hour
 * before one starts, then picks the first that applies. Each lookup resolves a date's intervals
 * the same way, exception day first and then the weekday entry. The overnight lookups read an
 * interval whose end is not after its start as running into the next day, and nextOpening scans up
 * to a week ahead for the next start.
 */
package app.openinghours2

import app.extensions.isNotAfter
import app.extensions.isNotBefore
import app.markdown.Node
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId

/**
 * An OpeningHours contains information on time intervals when a place is opened
 * and when it is closed. This includes the regular hours of the week as well as
 * additional exceptional days and hours which overwrite the regular ones.
 */
data class OpeningHours(val hours: Hours, val timeZone: ZoneId) {

    /**
     * Hours contains the normal hours of the week and optionally
     * additional days with exceptional hours which are valid for the date.
     */
    data class Hours(
        val exceptionDays: List<ExceptionDay>,
        val regular: List<Regular>,
        val hoursDisplaySetting: HoursDisplaySetting,
        val additionalInfo: Node?,
        val closedInfo: ClosedInfo?,
        val updatedAt: LocalDateTime?
    ) {
        /**
         * Returns the first interval start at or after toCompare, or null when isClosedAt already
         * holds. Example: at Monday 18:00 with Monday and Tuesday both 09:00-17:00, Monday 09:00
         * is earlier and skipped, so Tuesday 09:00 is returned.
         */
        fun nextOpening(toCompare: LocalDateTime): LocalDateTime? {
            // Return null if I am open now
            if (isClosedAt(toCompare)) return null

            // Each pass shifts toCompare by whole days and keeps its time of day, so only the
            // first pass can produce starts earlier than toCompare.
            for (i in 0L..6L) {
                // an exception takes priority over the regular dates
                val currentDate = toCompare.plusDays(i)
                val weekdayInfo = regular.firstOrNull { it.day.value == currentDate.dayOfWeek.value }
                val exceptionDay = exceptionDays.firstOrNull { it.date == currentDate.toLocalDate() }
                // An exception day with an empty interval list still replaces the regular entry,
                // because only null falls back, so that day yields no start.
                val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals

                if (intervals != null) {
                    val startTimes = intervals.sortedBy { it.from }
                        .map {
                            currentDate
                                .withHour(it.from.hour)
                                .withMinute(it.from.minute)
                                .withSecond(0)
                                .withNano(0)
                        }
                    val firstInterval = startTimes.firstOrNull { toCompare.isNotAfter(it) }
                    if (firstInterval != null) return firstInterval
                }
            }

            // Past the seven-day scan, exception days from six days ahead onward are searched for
            // their earliest starting interval.
            exceptionDays
                .filter { it.date.isNotBefore(toCompare.toLocalDate().plusDays(6)) }
                .forEach { nextExceptionDay ->
                    val nextOpeningTimeInDay = nextExceptionDay.intervals.sortedBy { it.from }.firstOrNull()
                    // Exception days are taken in list order, not date order, and those with no
                    // intervals are skipped.
                    if (nextOpeningTimeInDay != null) return nextExceptionDay.date.atTime(nextOpeningTimeInDay.from)
                }

            return null
        }

        /**
         * The default uses LocalDateTime.now(), which reads the system default zone.
         */
        fun getStatus(toCompare: LocalDateTime = LocalDateTime.now()): HoursStatus {
            return when (this.hoursDisplaySetting) {
                HoursDisplaySetting.CLOSED_PERMANENTLY -> HoursStatus.ClosedPermanently(closedInfo)
                HoursDisplaySetting.CLOSED_TEMPORARILY -> HoursStatus.ClosedTemporarily(closedInfo)
                HoursDisplaySetting.REGULAR_HOURS_APPLY -> {
                    // All five lookups run before the when, even those that an earlier branch
                    // makes irrelevant.
                    val isClosedTotal = isClosedAllDay(toCompare)
                    val showOpenNow = findInterval(toCompare)
                    val nextOpeningInterval = findLaterInterval(toCompare)
                    val laterTimeInterval = findCloseInterval(toCompare)
                    val nextOpening = nextOpening(toCompare)

                    when {
                        // isClosedTotal holds the day's openAllDay flag, so a day marked all day
                        // reports OpenAllDay before any interval check.
                        isClosedTotal -> HoursStatus.OpenAllDay()
                        // showOpenNow is set only in the last hour before an interval ends, so
                        // ClosingSoon wins over Open, which covers the rest of the interval.
                        showOpenNow != null -> HoursStatus.ClosingSoon(showOpenNow.to)
                        nextOpeningInterval != null -> HoursStatus.OpeningSoon(nextOpeningInterval.from)
                        laterTimeInterval != null -> HoursStatus.Open(laterTimeInterval.to)
                        // wholeDay is always false here, since a true isClosedAllDay was already
                        // caught by the first branch.
                        nextOpening != null -> HoursStatus.Closed(nextOpening, isClosedAllDay(toCompare))
                        else -> HoursStatus.Unavailable()
                    }
                }
            }
        }

        /**
         * Prefers an interval from today's list that ends within the hour, then an overnight
         * interval begun yesterday.
         */
        fun findInterval(toCompare: LocalDateTime): Interval? {
            val showOpenNowToday = findIntervalToday(toCompare)
            return showOpenNowToday ?: findIntervalOvernight(toCompare)
        }

        fun findIntervalToday(toCompare: LocalDateTime): Interval? {
            val time = toCompare.toLocalTime()
            val weekdayInfo = this.regular.firstOrNull { it.day.value == toCompare.dayOfWeek.value }
            val exceptionDay = this.exceptionDays.firstOrNull { it.date == toCompare.toLocalDate() }
            val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals ?: return null
            // The start of the interval is not checked, only its end.
            return intervals.firstOrNull { currentInterval ->
                if (currentInterval.to == LocalTime.MIDNIGHT) {
                    // corner case for 12a
                    time.isNotBefore(LocalTime.of(23, 0))
                } else {
                    // Example: with 09:00-17:00 at 16:15, 17:15 is not before 17:00 and 16:15 is
                    // before it, so it matches; plusHours wraps, so at 23:30 against an end of
                    // 23:45 the compare is 00:30 and fails.
                    time.plusHours(1).isNotBefore(currentInterval.to) && time.isBefore(currentInterval.to)
                }
            }
        }

        fun findIntervalOvernight(toCompare: LocalDateTime): Interval? {
            val time = toCompare.toLocalTime()
            // DayOfWeek.minus wraps, so on Monday this reads the Sunday entry.
            val weekdayInfo = this.regular.firstOrNull { it.day.value == toCompare.dayOfWeek.minus(1).value }
            val exceptionDay = this.exceptionDays.firstOrNull {
                it.date == toCompare.toLocalDate().minusDays(1)
            }
            val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals ?: return null
            // Only intervals whose end is not after their start carry over into today.
            return intervals
                .filter { it.to.isNotAfter(it.from) }
                .firstOrNull { time.plusHours(1).isNotBefore(it.to) && time.isBefore(it.to) }
        }

        /**
         * Finds the interval toCompare is currently inside, checking today's list first and then
         * an overnight interval begun yesterday.
         */
        fun findCloseInterval(toCompare: LocalDateTime): Interval? {
            val showOpenNowToday = findCloseIntervalToday(toCompare)
            return showOpenNowToday ?: findCloseIntervalPrevDay(toCompare)
        }

        fun findCloseIntervalToday(toCompare: LocalDateTime): Interval? {
            val time = toCompare.toLocalTime()
            val weekdayInfo = this.regular.firstOrNull { it.day.dayOfWeek == toCompare.dayOfWeek }
            val exceptionDay = this.exceptionDays.firstOrNull { it.date == toCompare.toLocalDate() }
            val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals ?: return null
            // from equal to to counts as running from from to the end of the day; a wrapping
            // interval such as 22:00-02:00 matches today from 22:00 on, since every time is not
            // after LocalTime.MAX.
            return intervals.firstOrNull { currentInterval ->
                when {
                    currentInterval.from == currentInterval.to -> time.isNotBefore(currentInterval.from)
                    currentInterval.from.isBefore(currentInterval.to) -> time.isNotBefore(currentInterval.from) && time.isBefore(currentInterval.to)
                    else -> time.isNotBefore(currentInterval.from) && time.isNotAfter(LocalTime.MAX)
                }
            }
        }

        /**
         * Example: yesterday 22:00-02:00 and toCompare 01:00 returns that interval; 00:00-00:00
         * never matches here because no time is before midnight.
         */
        fun findCloseIntervalPrevDay(toCompare: LocalDateTime = LocalDateTime.now()): Interval? {
            val time = toCompare.toLocalTime()
            val intervals = getIntervalsOn(toCompare.minusDays(1).toLocalDate()) ?: return null
            return intervals.firstOrNull { it.from.isNotBefore(it.to) && time.isBefore(it.to) }
        }

        fun findLaterInterval(toCompare: LocalDateTime): Interval? {
            val showOpenNowToday = findLaterIntervalToday(toCompare)
            return showOpenNowToday ?: findLaterIntervalNextDay(toCompare)
        }

        /**
         * Only from 23:00 on, it looks at tomorrow's intervals starting no later than 01:00.
         * Example: at 23:30 with tomorrow 00:15-08:00, 23:15 is not after 23:30 and 00:30 is not
         * before 00:15, so it matches.
         */
        fun findLaterIntervalNextDay(toCompare: LocalDateTime): Interval? {
            val time = toCompare.toLocalTime()

            if (time.isBefore(LocalTime.of(23, 0))) return null

            // DayOfWeek.plus wraps, so on Sunday this reads the Monday entry.
            val weekdayInfo = this.regular.firstOrNull { it.day.value == toCompare.dayOfWeek.plus(1).value }
            val exceptionDay = this.exceptionDays.firstOrNull {
                it.date == toCompare.toLocalDate().plusDays(1)
            }
            val intervals = (exceptionDay?.intervals ?: weekdayInfo?.intervals)
                ?.filter { it.from.isNotAfter(LocalTime.of(1, 0)) }

            return intervals
                ?.firstOrNull {
                    // Overnight exception only valid if the current time is close to opening
                    it.from.minusHours(1).isNotAfter(time) && time.plusHours(1).isNotBefore(it.from) && !isClosedAt(toCompare)
                }
        }

        /**
         * Returns today's first interval starting later than toCompare but within the hour, unless
         * isClosedAt holds. Example: 08:30 against a 09:00 start compares 09:30 and matches.
         */
        fun findLaterIntervalToday(toCompare: LocalDateTime): Interval? {
            val time = toCompare.toLocalTime()
            val weekdayInfo = this.regular.firstOrNull { it.day.value == toCompare.dayOfWeek.value }
            val exceptionDay = this.exceptionDays.firstOrNull { it.date == toCompare.toLocalDate() }
            val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals ?: return null
            return intervals
                .firstOrNull {
                    time.isBefore(it.from) && time.plusHours(1).isNotBefore(it.from) && isClosedAt(toCompare).not()
                }
        }

        /**
         * Exception day first, then the weekday entry; null only when neither exists for the date.
         */
        fun getIntervalsOn(toCompare: LocalDate): List<Interval>? {
            val weekdayInfo = this.regular.firstOrNull { it.day.dayOfWeek == toCompare.dayOfWeek }
            val exceptionDay = this.exceptionDays.firstOrNull { it.date == toCompare }
            val intervals = exceptionDay?.intervals ?: weekdayInfo?.intervals ?: return null
            return intervals
        }

        /**
         * True when toCompare is inside one of today's intervals, inside yesterday's overnight
         * interval, or on a day marked openAllDay; nextOpening and both later-interval lookups
         * depend on it.
         */
        fun isClosedAt(toCompare: LocalDateTime): Boolean {
            return findCloseIntervalToday(toCompare) != null ||
                findCloseIntervalPrevDay(toCompare) != null ||
                isClosedAllDay(toCompare)
        }

        /**
         * An exception day whose flag is false overrides a regular entry whose flag is true.
         */
        fun isClosedAllDay(toCompare: LocalDateTime): Boolean {
            val weekdayInfo = this.regular.firstOrNull { it.day.dayOfWeek == toCompare.dayOfWeek }
            val exceptionDay = this.exceptionDays.firstOrNull { it.date == toCompare.toLocalDate() }
            return exceptionDay?.openAllDay ?: weekdayInfo?.openAllDay ?: false
        }

        /**
         * A ClosedInfo contains information about a period in which a place is
         * closed temporarily.
         */
        data class ClosedInfo(
            val closedFrom: LocalDate,
            val closedUntil: LocalDate,
            val description: String
        )

        enum class HoursDisplaySetting(val string: String) {
            CLOSED_PERMANENTLY("closed_permanently"),
            CLOSED_TEMPORARILY("closed_temporarily"),
            REGULAR_HOURS_APPLY("regular_hours_apply");

            companion object {
                /**
                 * Keyed by each constant's string, so from and fromType do a case-sensitive lookup
                 * and return null for any unknown string.
                 */
                private val map = values().associateBy { it.string }

                fun from(type: String): HoursDisplaySetting? = fromType(type)

                fun fromType(type: String): HoursDisplaySetting? {
                    return map[type]
                }
            }
        }

        /**
         * Lookups take the first entry for a weekday, so a later duplicate for the same day is
         * ignored.
         */
        data class Regular(
            val day: WeekdayInfo,
            val hoursText: String,
            val intervals: List<Interval>,
            val openAllDay: Boolean
        )

        /**
         * An interval whose to is not after from is read by the overnight lookups as ending on the
         * following day.
         */
        data class Interval(val from: LocalTime, val to: LocalTime)

        /**
         * Replaces the Regular entry for its date in every lookup; the first entry for a date
         * wins.
         */
        data class ExceptionDay(
            val date: LocalDate,
            val hoursText: String,
            val intervals: List<Interval>,
            val openAllDay: Boolean,
            val description: String?
        )

        sealed class HoursStatus {
            /**
             * Equality is by identity and getStatus builds a new instance on each call, so
             * Unavailable results from separate calls are never equal.
             */
            class Unavailable : HoursStatus() {
                override fun equals(other: Any?): Boolean {
                    return this === other
                }

                override fun hashCode(): Int {
                    return System.identityHashCode(this)
                }
            }

            /**
             * Same identity equality as Unavailable, so two OpenAllDay results from separate calls
             * never compare equal.
             */
            class OpenAllDay : HoursStatus() {
                override fun equals(other: Any?): Boolean {
                    return this === other
                }

                override fun hashCode(): Int {
                    return System.identityHashCode(this)
                }
            }

            /**
             * dateTimeOpening comes from nextOpening; wholeDay is the day's openAllDay flag.
             */
            data class Closed(val dateTimeOpening: LocalDateTime, val wholeDay: Boolean) : HoursStatus()
            data class Open(val timeClosing: LocalTime) : HoursStatus()
            data class OpeningSoon(val timeOpening: LocalTime) : HoursStatus()
            data class ClosingSoon(val timeClosing: LocalTime) : HoursStatus()
            data class ClosedTemporarily(val closedInfo: ClosedInfo?) : HoursStatus()
            data class ClosedPermanently(val closedInfo: ClosedInfo?) : HoursStatus()
        }
    }
}
