/*
 * Turns a map of pickups keyed by month into flat list rows. Each month gets a header row, then an
 * optional row for today, then each pickup day's row followed by one row per pickup on that day.
 * Holidays are matched to days by date. setItems hands the whole built list over at once.
 */
package app.garbage.ui

import adapters.setItems
import app.area.GarbagePlanEntry
import app.area.GarbageHoliday
import app.extensions.isSameDay
import app.extensions.isSameMonth
import app.extensions.isToday
import app.garbage.model.CalendarDay
import app.garbage.model.CalendarEntry
import app.garbage.model.CalendarMonth
import app.wastecalendar.WasteCalendarDayItem
import app.wastecalendar.WasteCalendarEntryItem
import app.wastecalendar.WasteCalendarPhotoItem
import java.time.LocalDate
import java.time.ZonedDateTime
import adapters.ItemAdapter
import items.AdapterItem

class GarbageCalendarAdapter @JvmOverloads constructor(
    items: List<AdapterItem> = emptyList(),
    tag:Any? = null,
    bindColors: Boolean = false) : ItemAdapter(
    items,
    tag, bindColors) {


    fun showCalendars(
        garbageCalendarsPerMonth: Map<LocalDate, List<GarbagePlanEntry>>,
        holidays: List<GarbageHoliday>
    ) {
        val dataItems = mutableListOf<AdapterItem>()

        // Months appear in the map's iteration order, so the caller's map decides the month order
        // of the list.
        for ((key, value) in garbageCalendarsPerMonth) {
            dataItems += WasteCalendarPhotoItem(
                CalendarMonth(key.month, key.year)
            )
            // Today still gets a row when the current month has no pickup today. That row has no
            // collection and carries today's holiday, if there is one. For example, with pickups
            // on the 3rd and the 20th and today the 12th, the today row sits right after the month
            // header, ahead of the 3rd.
            if (key.isSameMonth(LocalDate.now()) && value.none {
                    it.date.isToday
                }) {
                //Add the current day
                val currDay = ZonedDateTime.now()
                dataItems += WasteCalendarDayItem(
                    CalendarDay(
                        currDay,
                        hasCollection = false,
                        holidays.firstOrNull {
                            it.date.isToday
                        }
                    )
                )
            }

            // groupBy keeps the order in which dates first appear. Every group holds at least one
            // entry, so hasCollection is always true for these rows.
            value
                .groupBy {
                    it.date
                }
                .forEach { day ->
                    dataItems += WasteCalendarDayItem(
                        CalendarDay(
                            day.key,
                            day.value.isNotEmpty(),
                            holidays.firstOrNull {
                                it.date.isSameDay(day.key)
                            }
                        )
                    )
                    // Each pickup of the day follows its day row, in the order the entries came.
                    day.value.forEach {
                        dataItems += WasteCalendarEntryItem(
                            CalendarEntry(
                                it.garbageTypeSettings
                            )
                        )
                    }
                }
        }

        setItems(dataItems)
    }


}
