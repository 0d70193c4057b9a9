/*
 * Immutable UI state holding a news list and a loading flag.
 */
package app.event

import app.jobs.UiState
import feed.model.VHUExternalNews

data class ExternalNewsListUiState2(
    val externalNews: List<VHUExternalNews> = emptyList(),
    val loading: Boolean = false
) : UiState
