/*
 * Checks Hours.getStatus and nextOpening against a fixed weekly schedule with one exception day.
 * Every status is computed for a given LocalDateTime, so no result depends on the clock. In
 * December 2026 the 17th is a Thursday, the 18th a Friday and the 19th a Saturday, and the 24th is
 * a Thursday made a closed exception day.
 */
package app.openinghours2

import app.openinghours2.OpeningHours.Hours
import app.openinghours2.OpeningHours.Hours.HoursStatus
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The opening status a page's About screen shows, from its regular hours and exception days. */
class OpeningHoursTest {

    /**
     * An end earlier than its start, as in 22:00 to 02:00, stands for an interval that runs past
     * midnight.
     */
    private fun interval(from: String, to: String) = Hours.Interval(LocalTime.parse(from), LocalTime.parse(to))

    // Thursdays 08:00-18:00, Fridays 08:00-12:00 and 22:00-02:00; Christmas Eve (a Thursday) closed.
    private fun hours(setting: Hours.HoursDisplaySetting = Hours.HoursDisplaySetting.REGULAR_HOURS_APPLY) = Hours(
        exceptionDays = listOf(Hours.ExceptionDay(LocalDate.of(2026, 12, 24), "closed", emptyList(), false, "Christmas Eve")),
        regular = listOf(
            Hours.Regular(WeekdayInfo.ThursdayInfo.INSTANCE, "08-18", listOf(interval("08:00", "18:00")), false),
            Hours.Regular(WeekdayInfo.FridayInfo.INSTANCE, "08-12, 22-02", listOf(interval("08:00", "12:00"), interval("22:00", "02:00")), false),
        ),
        hoursDisplaySetting = setting,
        additionalInfo = null,
        closedInfo = null,
        updatedAt = null,
    )

    private fun at(text: String) = LocalDateTime.parse(text)

    @Test
    fun statusFollowsTheRegularHoursOfTheDay() {
        // At 10:00 on a Thursday the page is inside 08-18 and far from closing, so the status is
        // Open with closing time 18:00.
        assertEquals(HoursStatus.Open(LocalTime.of(18, 0)), hours().getStatus(at("2026-12-17T10:00")))
        // Half an hour before 18:00 is reported as ClosingSoon instead of Open.
        assertEquals(HoursStatus.ClosingSoon(LocalTime.of(18, 0)), hours().getStatus(at("2026-12-17T17:30")))
        // 07:30 is half an hour before the 08:00 opening, which gives OpeningSoon.
        assertEquals(HoursStatus.OpeningSoon(LocalTime.of(8, 0)), hours().getStatus(at("2026-12-17T07:30")))
        // An interval past midnight still counts on the next morning.
        assertEquals(HoursStatus.ClosingSoon(LocalTime.of(2, 0)), hours().getStatus(at("2026-12-19T01:30")))
    }

    @Test
    fun anExceptionDayReplacesTheWeekdayAndTheNextOpeningIsGiven() {
        // The exception closes Thursday the 24th, so the next opening comes from the regular
        // Friday hours: the 25th at 08:00.
        assertEquals(HoursStatus.Closed(at("2026-12-25T08:00"), false), hours().getStatus(at("2026-12-24T10:00")))
    }

    @Test
    fun anExceptionDayPastTheWeekGivesItsFirstOpeningWhateverTheTimeNow() {
        // With no regular hours left, the only opening is an exception day more than two weeks
        // ahead, and nextOpening has to search that far.
        val later = hours().copy(exceptionDays = listOf(Hours.ExceptionDay(LocalDate.of(2027, 1, 2), "09-12", listOf(interval("09:00", "12:00")), false, null)), regular = emptyList())
        assertEquals(at("2027-01-02T09:00"), later.nextOpening(at("2026-12-17T15:00")))
    }

    @Test
    fun aClosedPageIsClosedWhateverItsHours() {
        // The CLOSED_PERMANENTLY setting overrides both the regular hours and the time asked
        // about.
        assertTrue(hours(Hours.HoursDisplaySetting.CLOSED_PERMANENTLY).getStatus(at("2026-12-17T10:00")) is HoursStatus.ClosedPermanently)
    }
}
