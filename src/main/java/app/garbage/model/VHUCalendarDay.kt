/*
 * Row model for one calendar day: it holds the date, whether a collection falls on it and an
 * optional holiday, and turns these into display text.
 */
package app.garbage.model

import android.content.Context
import app.area.GarbageHoliday
import app.config.TimeZones
import app.extensions.appLocale
import app.extensions.isSameDay
import java.time.ZonedDateTime
import java.time.format.TextStyle

data class VHUCalendarDay(
    val dateTime: ZonedDateTime,
    val hasCollection: Boolean,
    val holiday: GarbageHoliday?
) {

    /**
     * Formatted once at construction, unlike isToday below.
     */
    val formattedDate: String = dateTime.format(TimeZones.DateFormats.monthDay)
    /**
     * A getter, so it reads the clock again on each access instead of caching the answer.
     */
    val isToday: Boolean get() = ZonedDateTime.now().isSameDay(dateTime)

    /**
     * Returns the localized today label when the date matches now, otherwise the full weekday name
     * in appLocale.
     */
    fun getDayLabel(context: Context): String =
        if (ZonedDateTime.now().isSameDay(dateTime))
            context.getString(R.string.label_today)
        else
            dateTime.dayOfWeek.getDisplayName(TextStyle.FULL, appLocale)

    fun getHolidayName(context: Context): String? =
        holiday?.let { context.getString(R.string.collector_holiday, it.name) }
}
