/*
 * UI state for the opening-hours detail screen; both data fields stay null until the initial data
 * arrives.
 */
package openinghours

import app.jobs.UiState
import app.openinghours2.OpeningHours
import app.openinghours2.PublicHolidays

data class OpeningHoursDetailUiState(
    val loading: Boolean = false,
    val openingHours: OpeningHours? = null,
    val publicHolidays: PublicHolidays? = null,
) : UiState
