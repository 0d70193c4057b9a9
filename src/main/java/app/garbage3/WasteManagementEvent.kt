/*
 * Sealed set of events for a waste-management screen: loading on or off, the first load of a
 * system with its connected areas, connections added or removed, failures, content ready and an
 * area picked in a city.
 */
package app.garbage3

import app.area.GarbageArea
import app.area.GarbageAreaConnectionWithArea
import app.area.WasteSystem

sealed interface WasteManagementEvent {
	data class ToggleLoading(val isLoading: Boolean) : WasteManagementEvent
	data class InitialDataLoaded(
		val system: WasteSystem,
		val connectedAreas: Map<GarbageAreaConnectionWithArea, Any?>,
	) : WasteManagementEvent

	/**
	 * One entry shaped like the argument of WasteManagementUiState.addConnection;
	 * PlanDisconnected's id is what removeConnection compares with each key's id.
	 */
	data class PlanConnected(val areaConnection: Pair<GarbageAreaConnectionWithArea, Any?>) : WasteManagementEvent
	data class PlanDisconnected(val connectionId: String) : WasteManagementEvent
	data object Error : WasteManagementEvent

	/** The list is ready to be shown in place of the loading animation. */
	data object ShowContent : WasteManagementEvent
	data class GarbageAreaSelected(val cityId: String, val garbageArea: GarbageArea) :
		WasteManagementEvent
}
