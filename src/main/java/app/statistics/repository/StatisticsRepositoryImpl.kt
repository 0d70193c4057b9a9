/*
 * Fetches page and post statistics from remote services and uploads analytics log batches. Each
 * load method calls one API, runs a successful response through its own mapper and returns a Left
 * failure unchanged. Single-post statistics and post lists come from the statistics API, related
 * cities come from the lazy API delegate, and the summary comes from the lazy cities API.
 * sendBatch first maps the logs and app info into a batch, then reports malformed post impressions
 * to Sentry before sending.
 */
package app.statistics.repository

import app.analytics2.CityStatisticsQuery
import app.analytics2.Navigator
import app.analytics2.PostStatistics
import app.analytics2.PostsOfStatisticsQuery
import app.analytics2.SummaryQuery
import app.analytics2.Upload
import app.api3.LazyApiDelegate
import app.either.Either
import app.failure.Failure
import app.insights.LogBatch
import app.insights.StatEvent
import app.mapping4.AppLogsMapper
import app.mapping4.MeasurementItemMapper
import app.mapping4.PeriodDataMapper
import app.mapping4.PeriodItemMapper
import app.mapping4.SummaryMapper
import app.mapping4.TitleItemMapper
import app.network2.LazyCitiesApi
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.protocol.Message
import statistics.StatisticsApi

class StatisticsRepositoryImpl(
    private val batchMapper: AppLogsMapper,
    private val cityService: LazyApiDelegate,
    private val pageService: LazyCitiesApi,
    private val connectionStatisticsDataDomainMapper: SummaryMapper,
    private val postsOfStatisticsMapper: PeriodItemMapper,
    private val postStatisticsMapper: MeasurementItemMapper,
    private val relatedCitiesConnectionStatisticsMapper: TitleItemMapper,
    private val service: StatisticsApi,
    private val visitStatisticsMapper: PeriodDataMapper,
) : Navigator {

    /**
     * Builds an error-level Sentry event for one impression. The fixed fingerprint makes Sentry
     * group all such reports into one issue, and the impression's toString text goes into the
     * transaction field so each report shows which entry was bad.
     */
    private fun buildErrorEvent(it: StatEvent.Impression.PostImpression) : SentryEvent {
        val event = SentryEvent()
        event.level = SentryLevel.ERROR
        event.fingerprints = listOf("Statistics", "Upload", "Output")
        val m = Message()
        m.message = "OUTPUT: Invalid log entry"
        event.message = m
        event.transaction = it.toString()
        return event
    }

    /**
     * Connection statistics are requested from cityService with the query's pageId, and on success
     * the mapper's own Either is returned as is.
     */
    override suspend fun loadCity(d: CityStatisticsQuery): Either<Failure, Any>  = when(val connectionRequest = cityService.getConnectionStatistics(d.pageId)){
        is Either.Right ->  relatedCitiesConnectionStatisticsMapper.map(connectionRequest.value)
        is Either.Left ->  Either.Left(connectionRequest.value)
    }

    override suspend fun loadPostStatistics(d: PostStatistics): Either<Failure, Any>  = when(val connectionRequest = service.getPostStatistics(d.pageId, d.postId)){
        is Either.Right ->  postStatisticsMapper.mapMeasurement(connectionRequest.value)
        is Either.Left ->  Either.Left(connectionRequest.value)
    }

    /**
     * If mapping the batch fails, no report is made and nothing is sent; the mapping failure is
     * returned.
     */
    override suspend fun sendBatch(upload: Upload) : Either<Failure, Any> {
        val appInfo = upload.appInfo
        val logs = upload.logs
        return when(val batch = batchMapper.mapAppLogsDomain(
            LogBatch(
                logs = logs,
                appInfo = appInfo,
            )
        )){
            is Either.Left -> Either.Left(batch.value)
            is Either.Right -> {
                // Report post impressions that lack a page or post id
                logs.forEach {
                    when(it){
                        is StatEvent.Impression.PostImpression -> {
                            val ctx = it
                            // An impression is complete only when both ids are non-empty. For
                            // example, pageId "p1" with postId "" gives done = false and one
                            // Sentry report.
                            val done = ctx.pageId != "" && ctx.postId != ""
                            if(!done){
                                val event = buildErrorEvent(it)
                                Sentry.captureEvent(event)
                            }
                        }
                        else -> {}
                    }
                }
                // Reporting filters nothing: the whole mapped batch is still sent, including
                // entries just reported, and the service result is returned.
                service.sendBatch(batch.value)
            }
        }
    }

    /**
     * Only the Request case is handled, and its pageId selects which page's posts are fetched.
     */
    override suspend fun loadPostsOfStatistics(query: PostsOfStatisticsQuery): Either<Failure, Any> = when(query) {
        is PostsOfStatisticsQuery.Request -> when(val connectionRequest = service.getPostsOfStatistics(query.pageId)){
            is Either.Right ->  postsOfStatisticsMapper.mapPeriod(connectionRequest.value)
            is Either.Left ->  Either.Left(connectionRequest.value)
        }
    }

    /**
     * The summary comes from pageService rather than the statistics API and is keyed by the
     * query's pageId.
     */
    override suspend fun loadConnectionStatistics(query: SummaryQuery): Either<Failure, Any> = when(query) {
        is SummaryQuery.Request -> when(val connectionRequest = pageService.getSummary(query.pageId)){
            is Either.Right ->  connectionStatisticsDataDomainMapper.mapSummary(connectionRequest.value)
            is Either.Left ->  Either.Left(connectionRequest.value)
        }
    }
}
