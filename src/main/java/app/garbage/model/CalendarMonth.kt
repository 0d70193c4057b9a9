/*
 * Lets calendar code call VHUCalendarMonth CalendarMonth, which the adapter builds from month and
 * year.
 */
package app.garbage.model

typealias CalendarMonth = VHUCalendarMonth
