/*
 * Holds the garbage types offered for selection, each with a checked flag, and derives the names
 * of the checked ones; updateSelection returns a new copy instead of changing this one.
 */
package app.garbage3

import app.extensions.replaceFirstWhere
import app.garbage.model.ConfigurationGarbageTypeSimple
import app.jobs.UiState

data class WasteManagementGarbageTypeSelectionUiState(
    val garbageTypes: List<ConfigurationGarbageTypeSimple>
) : UiState {
    /**
     * Computed once when the object is built; because copy builds a new object, the result of
     * updateSelection recomputes it.
     */
    val garbageTypeNames: List<String> = garbageTypes.filter { it.checked }.map { it.type.garbageType }

    fun updateSelection(garbageType: String, checked: Boolean): WasteManagementGarbageTypeSelectionUiState {
        val garbageTypes = garbageTypes.replaceFirstWhere (
            newValue = { it.copy(checked = checked) },
            predicate = { it.type.garbageType == garbageType }
        )

        return copy(garbageTypes = garbageTypes)
    }
}
