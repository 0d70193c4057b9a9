/*
 * Wraps the caller's app info and logs into one Upload, passes it to the repository's sendBatch
 * and returns that call's result unchanged.
 */
package app.statistics.sync

import app.analytics2.Navigator
import app.analytics2.Upload
import kotlinx.coroutines.CoroutineDispatcher
import usecase.ReportStatisticsUseCase

class StatisticsReporter(
    override val dispatcher: CoroutineDispatcher,
    private val statisticsRepository: Navigator
) : ReportStatisticsUseCase {
    override suspend fun execute(params: ReportStatisticsUseCase.Params) = statisticsRepository.sendBatch(Upload(
        appInfo = params.appInfo,
        logs = params.logs
    ))
}
