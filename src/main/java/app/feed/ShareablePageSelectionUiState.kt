/*
 * UiState made of a loading flag and a list; the defaults give an idle, empty state.
 */
package app.feed

import app.jobs.UiState

data class ShareablePageSelectionUiState(
    val loading: Boolean = false,
    val vhus: List<ViewableRepresentedContent> = emptyList(),
) : UiState
