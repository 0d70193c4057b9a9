/*
 * Actions for the opening-hours detail screen: a loading flag, an error, or both fetched results
 * together.
 */
package openinghours

import app.openinghours2.OpeningHours
import app.openinghours2.PublicHolidays

sealed interface OpeningHoursDetailState {
    data class Loading(
        val loading: Boolean,
    ) : OpeningHoursDetailState

    data object ShowError : OpeningHoursDetailState

    data class InitialDataLoaded(
        val openingHours: OpeningHours,
        val publicHolidays: PublicHolidays,
    ) : OpeningHoursDetailState
}
