/*
 * Handles a NoticeQuery by converting its params with toQuery and returning whatever the data
 * source's delete call gives for that query.
 */
package app.noticeboard.actions

import kotlinx.coroutines.CoroutineDispatcher
import notices.request.DataSource
import app.query.NoticeQuery

class NoticeBoardSaveHandler(
    override val dispatcher: CoroutineDispatcher,
    private val noticeBoardRepository: DataSource,
) : NoticeQuery {
    override suspend fun execute(params: NoticeQuery.Params) =
        noticeBoardRepository.delete(params.toQuery())
}
