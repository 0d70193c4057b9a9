/*
 * The UI state for the external news list, which defaults to an empty list that is not loading;
 * its toString uses a different label.
 */
package app.event

import app.jobs.UiState
import feed.model.ExternalNewsItem

data class ExternalNewsListUiState(
    val externalNews: List<ExternalNewsItem> = listOf(),
    val loading: Boolean = false
) : UiState {
    override fun toString(): String {
        return "DuplicateExternalNewsListUiState(externalNews=$externalNews, loading=$loading)"
    }
}
