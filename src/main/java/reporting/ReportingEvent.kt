package reporting

import app.ui2.LatLng

/** What the location picker's view model tells its screen. */
sealed interface ReportingEvent {
    /** The map is to show and select [location]. */
    data class LocationSelected(val location: LatLng) : ReportingEvent
}
