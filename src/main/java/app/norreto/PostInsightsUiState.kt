/*
 * Immutable UI state updated through copies: withLoading changes only the flag and keeps earlier
 * statistics, while withPostStatistics stores new statistics and clears loading together.
 */
package app.norreto

import app.insights.Measurement
import app.jobs.UiState

data class PostInsightsUiState(
    val loading: Boolean = false,
    val postStatistics: Measurement? = null
) : UiState {
    fun withLoading(newLoading: Boolean): PostInsightsUiState {
        return copy(
            loading = newLoading
        )
    }

    fun withPostStatistics(
        postStatistics: Measurement
    ): PostInsightsUiState {
        return copy(
            loading = false,
            postStatistics = postStatistics
        )
    }
}
