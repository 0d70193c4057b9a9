package app.analytics2

import app.either.Either
import app.failure.Failure

/**
 * The statistics repository: page insights, post statistics and the upload of usage logs.
 */
interface Navigator {
    suspend fun loadCity(d: CityStatisticsQuery): Either<Failure, Any>

    suspend fun loadPostStatistics(d: PostStatistics): Either<Failure, Any>

    suspend fun sendBatch(upload: Upload): Either<Failure, Any>

    suspend fun loadPostsOfStatistics(query: PostsOfStatisticsQuery): Either<Failure, Any>

    suspend fun loadConnectionStatistics(query: SummaryQuery): Either<Failure, Any>
}
