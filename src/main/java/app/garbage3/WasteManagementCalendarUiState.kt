/*
 * State of the calendar: pickups grouped under a date key, plus holidays, both null by default.
 */
package app.garbage3

import app.area.GarbagePlanEntry
import app.jobs.UiState
import java.time.LocalDate

data class WasteManagementCalendarUiState(val calendars: Map<LocalDate, List<GarbagePlanEntry>>? = null,
                                                   val holidays: List<Any>? = null) : UiState
