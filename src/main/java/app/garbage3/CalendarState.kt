/*
 * Models calendar loading outcomes: plan entries grouped by date together with holidays, or a load
 * failure.
 */
package app.garbage3

import app.area.GarbagePlanEntry
import java.time.LocalDate

sealed interface CalendarState {
    data class InitialDataLoaded(val calendars: Map<LocalDate, List<GarbagePlanEntry>>,
                                 val holidays: List<Any>,
    ) : CalendarState

    /** The calendars could not be loaded. */
    data object Error : CalendarState
}
