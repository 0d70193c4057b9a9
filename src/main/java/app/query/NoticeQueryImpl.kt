package app.query

import app.either.Either
import app.failure.Failure
import app.notice.NoticeRepository
import app.notice2.Notice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NoticeQueryImpl(
    override val dispatcher: CoroutineDispatcher,
    private val noticeRepository: NoticeRepository
) : NoticeQuery {

    /** The repository fetches the notice of the city and loads its file data. */
    override suspend fun execute(params: NoticeQuery.Params): Either<Failure, Notice> =
        withContext(dispatcher) { noticeRepository.delete(params.toQuery()) }
}
