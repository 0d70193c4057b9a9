/*
 * Immutable state of a screen's connected areas, loading flag and system; changes return copies,
 * with the map keyed by connection.
 */
package app.garbage3

import app.area.GarbageAreaConnectionWithArea
import app.area.WasteSystem
import app.jobs.UiState

data class WasteManagementUiState(
	val connectedAreas: Map<GarbageAreaConnectionWithArea, Any?> = emptyMap(),
	val loading: Boolean = false,
	val system: WasteSystem? = null,
) : UiState {
	fun getAreaNameById(areaId: String): String? {
		// Returns the key's own id for the first connection whose garbage area has areaId, or null
		// when none does.
		return connectedAreas.keys.find { it.garbageArea.id == areaId }?.id
	}

	fun addConnection(connection: Pair<GarbageAreaConnectionWithArea, Any?>): WasteManagementUiState {
		// Adding a pair whose key is already present replaces that value, so the same connection
		// keeps one entry.
		return copy(connectedAreas = connectedAreas.plus(connection))
	}

	fun removeConnection(connectionId: String): WasteManagementUiState {
		// Drops every key with that id; an unknown id returns an equal copy.
		return copy(
			connectedAreas = connectedAreas.filter { it.key.id != connectionId }
		)
	}
}
