/*
 * Runs one keyed load on the use case's dispatcher and returns its result as the list of
 * duplicates.
 */
package app.model.ownership

import app.content.ExternalNews
import app.either.Either
import app.failure.Failure
import app.imaging.UseCase
import app.repository2.DataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads the news items that duplicate one external news item, from the news data source.
 */
class DuplicatesUseCase(
    override val dispatcher: CoroutineDispatcher,
    private val newsSource: DataSource
) : UseCase<DuplicatesUseCase.Params, Either<Failure, List<ExternalNews>>> {

    data class Params(val externalNewsId: String)

    /**
     * The cast checks only that the result is an Either. Its type arguments are erased, so the
     * list's element types are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(params: Params): Either<Failure, List<ExternalNews>> = withContext(dispatcher) {
        newsSource.loadByKey(params.externalNewsId) as Either<Failure, List<ExternalNews>>
    }
}
