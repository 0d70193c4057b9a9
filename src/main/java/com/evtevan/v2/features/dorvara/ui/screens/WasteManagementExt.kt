package com.evtevan.v2.features.dorvara.ui.screens

import app.area.GarbageAreaConnectionWithArea
import app.area.GarbageCalendars
import app.area.WasteSystem
import app.garbage.ui.ConnectedAreasAdapter
import app.garbage3.WasteManagementEvent
import app.garbage3.WasteManagementUiState
import app.garbage3.WasteCalendarsViewModel
import kotlinx.coroutines.flow.filterIsInstance

/* The waste-calendar overview's events and state as its screen reads them. */

/** The connected areas the screen shows, as the view model holds them now. */
val WasteCalendarsViewModel.areas: WasteManagementUiState
    get() = uiState.value

/** An error ends the loading. */
val WasteManagementEvent.Error.isLoading: Boolean
    get() = false

/** The events carry each area's calendars untyped; entries without calendars are left out. */
fun ConnectedAreasAdapter.showConnectedAreas(connectedAreas: Map<GarbageAreaConnectionWithArea, Any?>, system: WasteSystem) =
    showConnectedAreas(
        connectedAreas.mapNotNull { (area, calendars) -> (calendars as? GarbageCalendars)?.let { area to it } }.toMap(),
        system
    )

fun ConnectedAreasAdapter.updateAreaConnection(areaConnection: Pair<GarbageAreaConnectionWithArea, Any?>) {
    (areaConnection.second as? GarbageCalendars)?.let { updateAreaConnection(areaConnection.first to it) }
}

/** The area calendar's states as the sheet collects them. */
val app.garbage3.WasteManagementViewModel.eventFlow: kotlinx.coroutines.flow.Flow<app.garbage3.CalendarState>
    get() = actionsFlow.filterIsInstance()

fun injection.AppComponent.inject(sheet: WasteAreaBottomSheet) = injectWasteAreaSheet(sheet)

/** The calendar state carries the holidays untyped; entries that are not holidays are left out. */
@JvmName("showCalendarsOfState")
fun app.garbage.ui.GarbageCalendarAdapter.showCalendars(
    calendars: Map<java.time.LocalDate, List<app.area.GarbagePlanEntry>>,
    holidays: List<Any>
) = showCalendars(calendars, holidays.filterIsInstance<app.area.GarbageHoliday>())
