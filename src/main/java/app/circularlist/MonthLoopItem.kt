/*
 * Labels a month number by formatting today's date, moved into that month, with monthShort.
 */
package app.circularlist

import app.config.TimeZones
import java.time.LocalDate

class MonthLoopItem(
        val month: Int
) : Labeled {

    override fun getLabel(): String {
        return TimeZones.DateFormats.monthShort.format(LocalDate.now().withMonth(month))
    }


}
