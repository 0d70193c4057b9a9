/*
 * Builds the domain statistics for a period of posts from their transport form. The nested data
 * list goes through the injected ItemDataMapper, the four period bounds are parsed as zoned
 * date-times, and the other figures are copied. A failure in any of these steps turns the whole
 * result into a MapperFailure that names this mapper and the field that failed.
 */
package app.mapping4

import app.config.RelativeTimes.parseZonedDateTimeOrNull
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.insights.PostsOfStatistics
import app.mapping3.Mapper2
import statistics.model.PostsOfStatisticsDTO

class PeriodItemMapper(private val dataMapper: ItemDataMapper): Mapper2<PostsOfStatisticsDTO, PostsOfStatistics> {
    override fun map(input: PostsOfStatisticsDTO): Either<Failure, PostsOfStatistics> = mapPeriod(input)

    fun mapPeriod(item: PostsOfStatisticsDTO): Either<Failure, PostsOfStatistics> {
        // The list mapper's own failure is dropped, and only the fact that the data field failed
        // is reported.
        val data = dataMapper.mapList(item.data).getOrNull()
            ?: return left(Failure.MapperFailure(PeriodItemMapper::class, PostsOfStatistics::data))
        // Each date parse returns early from the function when it yields null, so the first
        // unparsable date in argument order decides which field is reported, endDate before
        // endDatePreviousPeriod before startDate.
        return right(PostsOfStatistics(
            averageImpressionsPerUnit = item.averageImpressionsPerUnit,
            data = data,
            endDate = parseZonedDateTimeOrNull(item.endDate) ?: return left(Failure.MapperFailure(PeriodItemMapper::class, PostsOfStatistics::endDate)),
            endDatePreviousPeriod = parseZonedDateTimeOrNull(item.endDatePreviousPeriod) ?: return left(Failure.MapperFailure(PeriodItemMapper::class, PostsOfStatistics::endDatePreviousPeriod)),
            engagements = item.engagements,
            impressions = item.impressions,
            impressionsPreviousPeriod = item.impressionsPreviousPeriod,
            impressionsRegisteredUsers = item.impressionsRegisteredUsers,
            postsWithImpressions = item.postsWithImpressions,
            startDate = parseZonedDateTimeOrNull(item.startDate) ?: return left(Failure.MapperFailure(PeriodItemMapper::class, PostsOfStatistics::startDate)) ,
            startDatePreviousPeriod = parseZonedDateTimeOrNull(item.startDatePreviousPeriod) ?: return left(Failure.MapperFailure(PeriodItemMapper::class, PostsOfStatistics::startDatePreviousPeriod)),
            trend = item.trend,
            uniqueImpressions = item.uniqueImpressions,
            uniqueImpressionsByFollowers = item.uniqueImpressionsByFollowers,
            uniqueImpressionsRegisteredUsers = item.uniqueImpressionsRegisteredUsers,
            unit = item.unit,
        ))
    }
}
