/*
 * Retrofit endpoints for the statistics of a page's posts and for posting a batch of usage logs;
 * each call suspends and yields either the parsed body or a Failure.
 */
package statistics

import app.either.Either
import app.failure.Failure
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import statistics.model.LogBatchDTO
import statistics.model.PostStatisticsDTO
import statistics.model.PostsOfStatisticsDTO

/** Statistics of a page's posts, and the app's batches of usage logs. */
interface StatisticsApi {
    @GET("pages/{pageId}/posts/{postId}/statistics")
    suspend fun getPostStatistics(@Path("pageId") pageId: String, @Path("postId") postId: String): Either<Failure, PostStatisticsDTO>

    /**
     * Here the path placeholder is named id, and the pageId argument fills it.
     */
    @GET("pages/{id}/posts/statistics")
    suspend fun getPostsOfStatistics(@Path("id") pageId: String): Either<Failure, PostsOfStatisticsDTO>

    @POST("statistics/logs")
    suspend fun sendBatch(@Body batch: LogBatchDTO): Either<Failure, Unit>
}
