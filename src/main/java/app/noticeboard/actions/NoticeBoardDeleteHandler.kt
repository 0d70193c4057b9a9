package app.noticeboard.actions

import ei.J_2
import notices.request.DataSource
import app.query.FilteredQuery

/**
 * Converts params with toQuery and returns the repository's save result unchanged.
 */
class NoticeBoardDeleteHandler(
    override val dispatcher: J_2,
    private val noticeBoardRepository: DataSource,
) : FilteredQuery {
    override suspend fun execute(params: FilteredQuery.Params): Any =
        noticeBoardRepository.save(params.toQuery())
}
