/*
 * Lets calendar code call VHUCalendarDay CalendarDay, built from a day, collection flag and
 * holiday.
 */
package app.garbage.model

typealias CalendarDay = VHUCalendarDay
