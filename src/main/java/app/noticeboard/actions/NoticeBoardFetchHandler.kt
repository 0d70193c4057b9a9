package app.noticeboard.actions

import ei.J_2
import notices.request.DataSource
import app.query.PeriodQuery

/**
 * Converts params with toQuery and returns the repository's load result unchanged.
 */
class NoticeBoardFetchHandler(
    override val dispatcher: J_2,
    private val noticeBoardRepository: DataSource,
) : PeriodQuery {
    override suspend fun execute(params: PeriodQuery.Params): Any =
        noticeBoardRepository.load(params.toQuery())
}
