/*
 * Handles a FilteredQuery by converting its params with toQuery and returning whatever the data
 * source's save call gives for that query.
 */
package app.noticeboard.actions

import kotlinx.coroutines.CoroutineDispatcher
import notices.request.DataSource
import app.query.FilteredQuery

class NoticeBoardDeleteHandler(
    override val dispatcher: CoroutineDispatcher,
    private val noticeBoardRepository: DataSource,
) : FilteredQuery {
    override suspend fun execute(params: FilteredQuery.Params) =
        noticeBoardRepository.save(params.toQuery())
}
