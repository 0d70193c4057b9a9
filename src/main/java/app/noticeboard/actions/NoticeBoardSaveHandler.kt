package app.noticeboard.actions

import ei.J_2
import notices.request.DataSource
import app.query.NoticeQuery

/**
 * Converts params with toQuery and returns the repository's delete result unchanged.
 */
class NoticeBoardSaveHandler(
    override val dispatcher: J_2,
    private val noticeBoardRepository: DataSource,
) : NoticeQuery {
    override suspend fun execute(params: NoticeQuery.Params): Any =
        noticeBoardRepository.delete(params.toQuery())
}
