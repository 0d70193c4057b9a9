/*
 * Builds a PostStatistics request from the given page and post ids and returns whatever the
 * repository's loadPostStatistics yields, with no other step.
 */
package app.statistics.sync

import app.analytics2.Navigator
import app.analytics2.PostStatistics
import kotlinx.coroutines.CoroutineDispatcher
import statistics.PostStatisticsUseCase

class StatisticsSaver(
    override val dispatcher: CoroutineDispatcher,
    private val statisticsRepository: Navigator
) : PostStatisticsUseCase {
    override suspend fun execute(params: PostStatisticsUseCase.Request) = statisticsRepository.loadPostStatistics(PostStatistics(
        pageId = params.pageId,
        postId = params.postId
    ))
}
