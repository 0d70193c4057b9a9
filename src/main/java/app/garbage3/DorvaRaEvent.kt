package app.garbage3

import app.area.GarbageArea
import app.area.GarbageAreaConnectionWithArea
import app.area.WasteSystem

/**
 * Loading, data and area-selection events for the waste management screen; connection values are
 * untyped (Any?).
 */
sealed interface DorvaRaEvent {
	data class ToggleLoading(val isLoading: Boolean) : DorvaRaEvent
	data class InitialDataLoaded(
		val system: WasteSystem,
		val connectedAreas: Map<GarbageAreaConnectionWithArea, Any?>,
	) : DorvaRaEvent

	/**
	 * Same pair shape that DorvaRaUiState.addConnection takes.
	 */
	data class PlanConnected(val areaConnection: Pair<GarbageAreaConnectionWithArea, Any?>) : DorvaRaEvent
	/**
	 * The id is compared against the settings' id, as in removeConnection.
	 */
	data class PlanDisconnected(val connectionId: String) : DorvaRaEvent
	data object Error : DorvaRaEvent

	/** The list is ready to be shown in place of the loading animation. */
	data object ShowContent : DorvaRaEvent
	data class GarbageAreaSelected(val cityId: String, val garbageArea: GarbageArea) :
		DorvaRaEvent
}
