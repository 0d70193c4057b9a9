/*
 * Models post insights as one of three states: a loading flag, an error holding ErrorData, or a
 * loaded post with optional author and statistics.
 */
package app.norreto

import app.config.ErrorData
import app.content.ContentItem
import app.insights.Measurement
import app.model.author.PostAuthor

sealed interface PostInsightsState {

    data class Loading(
        val loading: Boolean
    ) : PostInsightsState

    data class Error(
        val errorData: ErrorData
    ) : PostInsightsState

    data class PostStatisticsLoaded(
        val post: ContentItem,
        val author: PostAuthor?,
        val postStatistics: Measurement
    ) : PostInsightsState
}
