/*
 * UI state for picking publish targets: a loading flag, a SelectionFilter and related cities.
 * hasPublishTargets is true for any AllExcept filter, otherwise only when the include or selected
 * set is non-empty, so the default gives false.
 */
package app.event

import app.jobs.UiState
import feed.model.PublishToCity
import feed.model.SelectionFilter

data class PublishToChannelUiState(
    val loading: Boolean = false,
    val publishTo: SelectionFilter = SelectionFilter.NoneExcept(
        include = emptySet()),
    val relatedCities: List<PublishToCity> = emptyList(),
) : UiState {
    fun hasPublishTargets() = when (publishTo) {
        is SelectionFilter.AllExcept -> true
        is SelectionFilter.NoneExcept -> publishTo.include.isNotEmpty()
        is SelectionFilter.Selected -> publishTo.selected.isNotEmpty()
    }
}
