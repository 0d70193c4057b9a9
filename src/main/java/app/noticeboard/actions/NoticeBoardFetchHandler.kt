/*
 * Handles a PeriodQuery by converting its params with toQuery and returning whatever the data
 * source's load call gives for that query.
 */
package app.noticeboard.actions

import kotlinx.coroutines.CoroutineDispatcher
import notices.request.DataSource
import app.query.PeriodQuery

class NoticeBoardFetchHandler(
    override val dispatcher: CoroutineDispatcher,
    private val noticeBoardRepository: DataSource,
) : PeriodQuery {
    override suspend fun execute(params: PeriodQuery.Params) =
        noticeBoardRepository.load(params.toQuery())
}
