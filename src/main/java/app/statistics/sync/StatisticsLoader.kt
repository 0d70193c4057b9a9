/*
 * Fetches three kinds of statistics for one page concurrently and merges them into one
 * PageStatistics. The three repository requests start with async inside a supervisorScope and are
 * then awaited one after another, each Either unwrapped into a nullable value. A part that returns
 * Left or throws is logged and left null, so the other parts still reach the result. The call
 * returns Right with the assembled statistics, or Left with Failure.InvalidResponse if assembling
 * throws.
 */
package app.statistics.sync

import app.analytics2.CityStatisticsQuery
import app.analytics2.Navigator
import app.analytics2.PostsOfStatisticsQuery
import app.analytics2.SummaryQuery
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.insights.ConnectionStatistics
import app.insights.PageMetrics
import app.insights.PageStatistics
import app.insights.PostsOfStatistics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import usecase.LoadStatisticsUseCase
import timber.log.Timber

class StatisticsLoader(
    override val dispatcher: CoroutineDispatcher,
    private val statisticsRepository: Navigator,
) : LoadStatisticsUseCase {

    /**
     * supervisorScope keeps a failed request from cancelling its siblings or the whole scope, so
     * the per-part catches below can recover from it.
     */
    override suspend fun execute(params: LoadStatisticsUseCase.Params) = supervisorScope {
        // All three requests start before any await, so they run at the same time; the await order
        // below only fixes the order of the logs.
        val request1 = async { statisticsRepository.loadConnectionStatistics(SummaryQuery.Request(params.pageId)) }
        val request2 = async { statisticsRepository.loadPostsOfStatistics(PostsOfStatisticsQuery.Request(params.pageId)) }
        val request3 = async { statisticsRepository.loadCity(CityStatisticsQuery(params.pageId)) }

        try {
            // Each part is optional: a failed or broken request is logged and yields null
            val connectionStatistics = try {
                // apply logs a Left and still returns the same Either, so it can be unwrapped
                // afterwards.
                request1.await().apply {
                    when (this) {
                        is Either.Left -> {
                            Timber.e("Optional deferred value of type: ${ConnectionStatistics::class.simpleName} yielded a failure")
                            Timber.e(value.toString())
                        }
                        is Either.Right -> Unit
                    }
                }.getOrNull()
            } catch (e: Exception) {
                // await rethrows whatever the request threw; turning that into null lets the
                // remaining parts keep loading.
                Timber.e("Failed to await optional deferred value of type: ${ConnectionStatistics::class.simpleName}")
                e.printStackTrace()
                null
            }

            val postStatistics = try {
                request2.await().apply {
                    when (this) {
                        is Either.Left -> {
                            Timber.e("Optional deferred value of type: ${PostsOfStatistics::class.simpleName} yielded a failure")
                            Timber.e(value.toString())
                        }
                        is Either.Right -> Unit
                    }
                }.getOrNull()
            } catch (e: Exception) {
                Timber.e("Failed to await optional deferred value of type: ${PostsOfStatistics::class.simpleName}")
                e.printStackTrace()
                null
            }

            val pageMetrics = try {
                request3.await().apply {
                    when (this) {
                        is Either.Left -> {
                            Timber.e("Optional deferred value of type: ${PageMetrics::class.simpleName} yielded a failure")
                            Timber.e(value.toString())
                        }
                        is Either.Right -> Unit
                    }
                }.getOrNull()
            } catch (e: Exception) {
                Timber.e("Failed to await optional deferred value of type: ${PageMetrics::class.simpleName}")
                e.printStackTrace()
                null
            }

            // Any mix of nulls is accepted: if only the posts request succeeds, the result is
            // Right(PageStatistics(null, posts, null)).
            PageStatistics(connectionStatistics as ConnectionStatistics?, postStatistics as PostsOfStatistics?, pageMetrics as PageMetrics?).right()
        } catch (e: Exception) {
            // Only exceptions that escape the per-part handlers reach here, and they become a Left
            // instead of propagating.
            Failure.InvalidResponse().left()
        }
    }

}
