/*
 * Header model for a calendar month, pairing a localized title with one of twelve month icons.
 */
package app.garbage.model

import com.evtevan.cities.R
import androidx.annotation.DrawableRes
import app.extensions.appLocale
import java.time.Month
import java.time.format.TextStyle

data class VHUCalendarMonth(
    val month: Month,
    val year: Int
) {

    /**
     * Built once at construction from the full month name, a space and the year, so it keeps
     * whatever appLocale returned at that moment.
     */
    val displayName: String = month.getDisplayName(TextStyle.FULL, appLocale) + " " + year

    @get:DrawableRes
    val iconResId: Int = when (month) {
        Month.JANUARY -> R.drawable.calendar_month_1
        Month.FEBRUARY -> R.drawable.calendar_month_2
        Month.MARCH -> R.drawable.calendar_month_3
        Month.APRIL -> R.drawable.calendar_month_4
        Month.MAY -> R.drawable.calendar_month_5
        Month.JUNE -> R.drawable.calendar_month_6
        Month.JULY -> R.drawable.calendar_month_7
        Month.AUGUST -> R.drawable.calendar_month_8
        Month.SEPTEMBER -> R.drawable.calendar_month_9
        Month.OCTOBER -> R.drawable.calendar_month_10
        Month.NOVEMBER -> R.drawable.calendar_month_11
        Month.DECEMBER -> R.drawable.calendar_month_12
    }
}
