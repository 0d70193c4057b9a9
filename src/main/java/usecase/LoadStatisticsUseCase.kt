package usecase

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.insights.PageStatistics

/** Loads a page's statistics: its connections, its posts and its related cities. */
interface LoadStatisticsUseCase : ApiContract {

    data class Params(val pageId: String)

    suspend fun execute(params: Params): Either<Failure, PageStatistics>
}
